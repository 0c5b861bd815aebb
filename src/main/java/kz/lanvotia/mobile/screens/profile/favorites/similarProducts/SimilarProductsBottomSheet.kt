/*
 * Shows a bottom sheet of products similar to the given SKU. On first composition it asks the view
 * model to load them, then shows a loader, a product grid, or an error screen with retry,
 * depending on productsStateFlow. Sticker actions on the cards go through one remembered handler:
 * adding a sticker closes the sheet before calling onCartClick, and selecting one passes the
 * product to the model's wishlist call. When eventsFlow emits a product, a login sheet opens and
 * can open an OTP sheet on top of it. Once the OTP is received, both sheets close, the model marks
 * the user as authenticated, and the wishlist add is tried again.
 */
package kz.lanvotia.mobile.screens.profile.favorites.similarProducts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import basemodels.UIState
import cart.AddToCartParams
import formatting.PhoneFormatter
import app.resources3.StickerListActions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.productCardNew
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.screens.error.SomethingWrongScreen
import kz.lanvotia.mobile.uicomponents.addtocart.SetupAddToCartButton
import mapper.AddressMapperUtils
import app.ui.components.ProductPLP
import pds.theme.PdsTheme

/**
 * The caller owns bottomSheetState and the two navigation callbacks; the model defaults to the
 * screen's ViewModel, so loaded state lives longer than this composable.
 */
@Composable
fun SimilarProductsBottomSheet(
    bottomSheetState: PdsModalBottomSheetState,
    productSku: String,
    navigateToCart: () -> Unit,
    onCartClick: (ProductPLP) -> Unit,
    model: SimilarProductsViewModel = viewModel()
) {
    // The scope follows this composition and runs the suspending hide() calls, so each callback
    // fires only after the sheet has finished closing.
    val coroutineScope = rememberCoroutineScope()
    // The handler is remembered with no keys, so it keeps the coroutineScope, bottomSheetState,
    // onCartClick and model it captured on the first composition.
    val eventHandler: StickerListActions = remember {
        object : StickerListActions {
            override fun onStickerAdded(productPLP: ProductPLP) {
                coroutineScope.launch {
                    // hide() suspends until the sheet is closed, so onCartClick only runs once the
                    // sheet is off screen.
                    bottomSheetState.hide()
                    onCartClick(productPLP)
                }
            }

            override fun onStickerSelected(productPLP: ProductPLP) {
                // The login flow below reacts to this; it opens when the model emits a product on
                // eventsFlow.
                model.onAddToWishList(productPLP)
            }

            override fun onStickerRemoved(productPLP: ProductPLP) {
            }

            override fun onItemClosed(productPLP: ProductPLP) {
            }

            override fun onItemOpened(productPLP: ProductPLP) {
            }

            override fun reset() {
            }
        }
    }
    // The activity hosts the login and OTP sheets, so they show above this sheet rather than
    // inside it.
    val fragmentHolder = PdsTheme.activity
    // The starting value is null, so no login sheet opens until the model emits a product.
    val selectedProduct by model.eventsFlow.collectAsStateWithLifecycle(null)
    // A selected product means the user has to log in before it is added to the wishlist
    LaunchedEffect(selectedProduct) {
        if (selectedProduct != null) {
            // skipHalfExpanded makes the login sheet open fully instead of stopping halfway.
            val loginSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
            fragmentHolder.showBottomSheet(loginSheetState) {
                // This scope belongs to the login sheet's content, which lets the OTP callback
                // close the login sheet from inside the nested sheet.
                val loginScope = rememberCoroutineScope()
                LoginBottomSheetScreen(
                    modalBottomSheetState = loginSheetState,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    showOtp = { phone, status ->
                        val otpSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                        fragmentHolder.showBottomSheet(otpSheetState) {
                            val otpScope = rememberCoroutineScope()
                            // isScroll is true only for a non-null status that AddressMapperUtils
                            // does not treat as registered. On OTP receipt, both sheets are
                            // hidden, onUserAuth runs, and then the wishlist add is retried. That
                            // retry reads selectedProduct again at that moment.
                            AuthOtpBottomSheetScreen(
                                phoneNumber = PhoneFormatter.format(phone),
                                isScroll = status != null && !AddressMapperUtils.isRegistered(status),
                                onReceiveOTP = {
                                    loginScope.launch { loginSheetState.hide() }
                                    otpScope.launch { otpSheetState.hide() }
                                    model.onUserAuth()
                                    model.onAddToWishList(selectedProduct!!)
                                },
                                sheetState = otpSheetState,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    },
                    header = ComposableSingletonsSimilarProductsBottomSheetKt.loginHeader
                )
            }
        }
    }
    val context = LocalContext.current
    // Keyed on Unit, so loading runs once each time the sheet enters composition; a later change
    // to productSku does not reload it.
    LaunchedEffect(Unit) {
        model.onStart(productSku, context)
    }
    val uiState by model.productsStateFlow.collectAsStateWithLifecycle()
    PdsBottomSheet(
        state = bottomSheetState,
        header = {
            BottomSheetTitle(
                sheetState = bottomSheetState,
                title = stringResource(id = R.string.similar_products)
            )
        }
    ) {
        // Idle shows the loader, and any state not matched here draws nothing inside the sheet.
        when (uiState) {
            is UIState.Idle -> LoadingView()
            is UIState.Success -> {
                // The cast assumes Success holds an ImmutableList of ProductPLP; the generic type
                // is not checked at runtime.
                SimilarProducts(
                    (uiState as UIState.Success<ImmutableList<ProductPLP>>).value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(PDSTheme.colors.background.primary, RectangleShape)
                        .padding(16.dp),
                    handler = eventHandler,
                    navigateToCart = {
                        coroutineScope.launch {
                            // The sheet closes before navigation, so the cart screen opens without
                            // this sheet still covering it.
                            bottomSheetState.hide()
                            navigateToCart()
                        }
                    },
                    onAddedToCart = {
                        model.onAddedToCart(productSku)
                    }
                )
            }

            is UIState.Error -> {
                SomethingWrongScreen(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Retry repeats the first load with the same SKU and context.
                    model.onStart(productSku, context)
                }
            }

            else -> Unit
        }
    }
}

/**
 * Shows each product as a card with its own add-to-cart button. The button reports a successful
 * add and cart navigation through the two callbacks, and sticker events go to the given handler.
 */
@Composable
fun SimilarProducts(
    products: ImmutableList<ProductPLP>,
    handler: StickerListActions,
    navigateToCart: () -> Unit,
    onAddedToCart: () -> Unit,
    modifier: Modifier = Modifier
) {
    // There are two fixed columns with 8dp gaps between them; each card also has 8dp of inner
    // padding.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each card's add-to-cart button is tagged with the source "wishlist_similar". It passes
        // an empty brand and does nothing when an unauthorized prompt is requested.
        items(products) {
            // Card size comes from the product's shortVersion flag. The trailing lambda gets the
            // card's modifier to place the button. isAvailable passes null as true, so only an
            // explicit false marks a product unavailable.
            productCardNew(
                padding = PaddingValues(8.dp),
                itemData = it,
                handler = handler,
                cardSize = it.shortVersion
            ) { modifier ->
                SetupAddToCartButton(
                    modifier = modifier,
                    params = AddToCartParams(
                        sku = it.sku,
                        brand = "",
                        categories = it.categories,
                        type = it.type,
                        merchant = it.merchantProduct,
                        reesBlockId = it.reesBlockId,
                        productAnalytics = it.response,
                        isPreorder = it.isPreorder,
                        isInCart = it.isInCart,
                        isAvailable = it.isAvailable != false,
                        shouldLogin = false,
                        source = "wishlist_similar"
                    ),
                    size = ButtonSize.M,
                    openUnauthorized = { _ -> },
                    navigateToCart = navigateToCart,
                    onAddedToCart = onAddedToCart,
                    showIcon = true
                )
            }
        }
    }
}
