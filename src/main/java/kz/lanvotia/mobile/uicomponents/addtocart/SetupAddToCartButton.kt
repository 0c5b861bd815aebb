/*
 * Renders the add-to-cart button of a product screen from state held in ProductDetailsViewModel:
 * selected services, selected options, the chosen packet, promotion products and trade-in data.
 * The button appears only once both services and options have reached Success. Its label, style
 * and click branch follow the preorder, availability and in-cart flags. Adding goes through a
 * state object from rememberAddToCartState, whose status and cart content then drive the button's
 * loading look and navigation through effects. A ComposeView extension places one or two of these
 * buttons in a row, and a helper builds the related-products list sent with each add.
 */
package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cartoptions.SelectedOptions
import cartoptions.SelectedServices
import cartstate.AddToCartAction
import app.addtocart.AddToCartParams
import kz.lanvotia.auth.ui.loginbottomsheet.navigateToLoginBottomSheet
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.productDetails.tradeinwigetdata.TradeInWidgetData
import kz.lanvotia.subscription.compose.SubscribeBottomSheet
import kz.lanvotia.subscription.compose.SubscriptionType
import navigation.findCurrentFragment
import relatedproducts.RelatedProductsInfo
import app.network.api.Resource

/**
 * Emits nothing while services or options are Loading, Idle or Error. The default model comes from
 * viewModel(), so calls under the same owner share one ViewModel instance.
 */
@Composable
fun AddToCartButton(
    modifier: Modifier = Modifier,
    inputModel: AddToCartParams,
    size: ButtonSize = ButtonSize.L,
    navigateToPreorder: (CartContentEntity) -> Unit,
    navigateToCart: () -> Unit,
    navigateToCheckout: (() -> Unit)? = null,
    model: ProductDetailsViewModel = viewModel(),
    isSuperApp: Boolean = false,
    style: ButtonStyle? = null,
    title: String? = null,
) {
    // Until the LiveData holds a value, the initial Success with an empty map stands in, so the
    // button can render with no selected services before any load.
    val servicesResource by model.servicesLiveData.observeAsState(Resource.Success(SelectedServices(HashMap())))
    val optionsResource by model.optionsLiveData.observeAsState(Resource.Success(SelectedOptions(HashMap())))

    // Получаем данные из ViewModel
    val addToCartDetails by model.selectedPacketLiveData.observeAsState()
    // Promotions come from a flow collected with lifecycle awareness; each new value recomposes
    // this function and changes the related products in the next action.
    val promotions by model.webLinksState.collectAsStateWithLifecycle()
    // The trade-in LiveData carries a wrapper whose value is read below; a missing wrapper or
    // value gives a null tradeIn.
    val tradeInInfo by model.tradeInWidgetLiveData.observeAsState()

    // Создаем TradeInInfo из данных trade-in виджета
    val tradeIn = tradeInInfo?.value?.let { data ->
        TradeInInfo(
            deviceId = data.deviceId,
            deviceImei = data.deviceImei,
            tradeUpModel = data.tradeUpModel,
            tradeUpPrice = data.tradeUpPrice.toString(),
            model = data.modelData,
            price = data.price.toString(),
            tradeInPrice = data.tradeInPrice,
        )
    }

    // 1. Определяем входные параметры
    // Приоритет: trade-in параметры имеют приоритет над базовыми
    val resolvedInputModel = when {
        // Если есть trade-in - отмечаем это во входных параметрах
        tradeInInfo?.value?.let { it != TradeInWidgetData.EMPTY } == true -> {
            // The copy happens only when the widget value is present and differs from EMPTY. An
            // EMPTY value still builds a TradeInInfo above, but it is dropped here and inputModel
            // passes through unchanged.
            inputModel.copy(
                isTradeIn = true,
                tradeIn = tradeIn,
            )
        }
        // Базовый случай - используем входные параметры как есть
        else -> inputModel
    }

    // The delegated properties cannot be smart-cast, so they are copied into locals before
    // matching on Resource subtypes and reading data.
    val services = servicesResource
    val options = optionsResource
    // Кнопка показывается только после загрузки обоих наборов данных
    when (services) {
        is Resource.Loading -> Unit
        is Resource.Idle -> Unit
        is Resource.Success -> when (options) {
            is Resource.Loading -> Unit
            is Resource.Idle -> Unit
            is Resource.Success -> {
                // 2. Состояния для управления flow
                val state = rememberAddToCartState()
                // Starts Enabled and survives recomposition; only the status effect below changes
                // it.
                val buttonState = remember { mutableStateOf(ButtonState.Enabled) }

                // Keyed on Unit, so the collector starts once and builds each action from the latest
                // resolvedInputModel, options, services, packet and promotions through updated
                // state; later recompositions don't restart it.
                val currentAction by rememberUpdatedState {
                    AddToCartAction(
                        resolvedInputModel,
                        options.data,
                        services.data,
                        relatedProducts(addToCartDetails, promotions),
                    )
                }
                // Each value from addToCartEvent triggers an add with the newest action.
                // Collection is cancelled when this Success branch leaves composition, for example
                // when services return to Loading, and starts again when it comes back.
                LaunchedEffect(Unit) {
                    model.addToCartEvent.collect {
                        state.addToCart(currentAction())
                    }
                }

                // 3. Получаем Activity для FragmentManager
                val activity = PDSTheme.activity

                // An explicit title always wins. Otherwise preorder comes before unavailable, and
                // unavailable before in-cart. A preorder item that is also unavailable therefore
                // shows the preorder label.
                PDSButton(
                    text = title ?: when {
                        resolvedInputModel.isPreorder -> stringResource(R.string.preorder_button_short)
                        !resolvedInputModel.isAvailable -> stringResource(R.string.notify_on_admission)
                        resolvedInputModel.isInCart -> stringResource(R.string.in_cart)
                        else -> stringResource(R.string.add_to_cart_short)
                    },
                    size = size,
                    state = buttonState.value,
                    style = style ?: when {
                        // isSuperApp picks the style family and isInCart picks the outline variant
                        // within it; a passed style overrides both.
                        !isSuperApp && resolvedInputModel.isInCart -> ButtonStyle.OUTLINE
                        !isSuperApp -> ButtonStyle.SECONDARY
                        resolvedInputModel.isInCart -> ButtonStyle.SUPER_APP_OUTLINE
                        else -> ButtonStyle.SUPER_APP
                    },
                    modifier = modifier,
                    onClick = {
                        when {
                            // The branch order matches the label order, so with no custom title
                            // the action always fits the visible text.
                            resolvedInputModel.isPreorder -> {
                                if (resolvedInputModel.shouldLogin) {
                                    // If no current fragment is found, nothing happens. The add
                                    // runs only from the login sheet's callback, after the user
                                    // goes through login.
                                    findCurrentFragment(activity)?.navigateToLoginBottomSheet(
                                        header = {},
                                        source = "preorder",
                                    ) {
                                        // Unlike the event path, these click handlers build the
                                        // action from the values captured when this onClick lambda
                                        // was created.
                                        state.addToCart(
                                            AddToCartAction(
                                                resolvedInputModel,
                                                options.data,
                                                services.data,
                                                relatedProducts(addToCartDetails, promotions),
                                            ),
                                        )
                                    }
                                } else {
                                    state.addToCart(
                                        AddToCartAction(
                                            resolvedInputModel,
                                            options.data,
                                            services.data,
                                            relatedProducts(addToCartDetails, promotions),
                                        ),
                                    )
                                }
                            }

                            !resolvedInputModel.isAvailable -> {
                                // A fresh sheet state is made on each click. The sheet gets the
                                // sku to subscribe the user to availability of this product.
                                val sheetState = PdsModalBottomSheetState()
                                findCurrentFragment(activity)?.showBottomSheet(sheetState) {
                                    SubscribeBottomSheet(
                                        sheetState,
                                        resolvedInputModel.sku,
                                        SubscriptionType.PRODUCT_AVAILABILITY,
                                    )
                                }
                            }

                            // An item already in the cart is not added again; the click only
                            // navigates.
                            resolvedInputModel.isInCart -> navigateToCart()
                            else ->
                                state.addToCart(
                                    AddToCartAction(
                                        resolvedInputModel,
                                        options.data,
                                        services.data,
                                        relatedProducts(addToCartDetails, promotions),
                                    ),
                                )
                        }
                    },
                )
                // Restarts on every status change. Loading shows the spinner state. Success calls
                // navigateToCheckout, if given, and then re-enables. Error re-enables without
                // navigating. Idle leaves the button as it is.
                LaunchedEffect(state.status) {
                    when (val status = state.status) {
                        is Resource.Loading -> {
                            buttonState.value = ButtonState.Loading
                        }

                        is Resource.Idle -> {
                        }

                        is Resource.Success -> {
                            // Вызываем navigateToCheckout, если он передан
                            navigateToCheckout?.invoke()
                            buttonState.value = ButtonState.Enabled
                        }

                        is Resource.Error -> {
                            buttonState.value = ButtonState.Enabled
                        }
                    }
                }
                // Only a Success result opens the preorder flow, with the returned cart content.
                // Errors cause no navigation here.
                LaunchedEffect(state.cartContent) {
                    when (val content = state.cartContent) {
                        is Resource.Loading -> Unit
                        is Resource.Idle -> Unit
                        is Resource.Success -> navigateToPreorder(content.data)
                        is Resource.Error -> Unit
                    }
                }
            }

            is Resource.Error -> Unit
        }

        is Resource.Error -> Unit
    }
}

/**
 * Extension функция для создания AddToCartButton в ComposeView
 *
 * @param model Параметры товара
 * @param navigateToPreorder Колбэк для перехода к preorder flow
 * @param navigateToCart Колбэк для перехода в корзину
 * @param navigateToCheckout Колбэк для перехода к checkout
 */
fun ComposeView.setupAddToCartButtonPdp(
    model: AddToCartParams,
    navigateToPreorder: (CartContentEntity) -> Unit,
    navigateToCart: () -> Unit,
    navigateToCheckout: () -> Unit,
) {
    // setContent replaces whatever composition this ComposeView held before.
    setContent {
        PDSTheme {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Кнопка "купить сейчас" только для доступного товара без предзаказа, которого нет в корзине
                val showBuyNow = remember(model.sku) { !model.isPreorder && model.isAvailable && !model.isInCart }
                if (showBuyNow) {
                    // On the buy-now button every exit leads to checkout. A successful add calls
                    // navigateToCheckout, and the preorder and in-cart paths are routed there as
                    // well.
                    AddToCartButton(
                        modifier = Modifier.weight(1f),
                        title = stringResource(R.string.buy_now),
                        inputModel = model,
                        size = ButtonSize.L,
                        style = ButtonStyle.OUTLINE,
                        navigateToPreorder = { navigateToCheckout() },
                        navigateToCart = navigateToCheckout,
                        navigateToCheckout = navigateToCheckout,
                    )
                }
                // The main button gets the open-cart title only for an available, non-preorder
                // item already in the cart; otherwise null lets the default label rules apply.
                // With no navigateToCheckout, a successful add here does not navigate.
                AddToCartButton(
                    modifier = Modifier.weight(1f),
                    size = ButtonSize.L,
                    title = if (!model.isPreorder && model.isAvailable && model.isInCart) stringResource(R.string.open_cart) else null,
                    inputModel = model,
                    navigateToPreorder = navigateToPreorder,
                    navigateToCart = navigateToCart,
                )
            }
        }
    }
}

/**
 * The packet comes first, if present, with a null sku or type turned into an empty string and the
 * first image placed in the brand field. The first and then the second promotion product follow.
 * An empty list becomes null. For example, no packet and one promotion product give a list of one
 * item.
 */
private fun relatedProducts(addToCartDetails: Packet?, promotions: RelatedProductsInfo): ArrayList<ProductWithRelatedEntities.RelatedProduct>? =
    arrayListOf<ProductWithRelatedEntities.RelatedProduct>().apply {
        addToCartDetails?.apply {
            add(
                ProductWithRelatedEntities.RelatedProduct(
                    sku = sku ?: "",
                    type = type ?: "",
                    brand = images?.firstOrNull(),
                    title = title,
                    price = price.toString(),
                    priceUsd = priceUsd.toString(),
                    categories = categories,
                    brandName = brand,
                ),
            )
        }
        promotions.firstProduct?.let {
            add(it.toRelatedProduct())
        }
        promotions.secondProduct?.let {
            add(it.toRelatedProduct())
        }
    }.takeIf { it.isNotEmpty() }

/**
 * The brand image field is left unset, and both prices are turned into strings with toString.
 */
private fun RelatedProductsInfo.RelatedProductItem.toRelatedProduct(): ProductWithRelatedEntities.RelatedProduct =
    ProductWithRelatedEntities.RelatedProduct(
        sku = sku,
        type = type,
        title = title,
        price = price.toString(),
        priceUsd = priceUsd.toString(),
        categories = categories,
        brandName = brand,
    )
