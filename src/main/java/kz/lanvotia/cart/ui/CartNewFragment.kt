/*
 * Runs the cart screen as a fragment whose whole view is a Compose tree, binding a fragment-scoped
 * cart view model and a recommendations view model to the header, item, summary, recommendation
 * and footer containers. onCreate and onStart set the recommendations retry trigger to RETRYING
 * and start cart loading. onViewCreated registers result listeners that reload the cart after
 * login results and clear the web-view flag when the trade-in widget returns. Composed content
 * reads view-model flows and LiveData and picks the cart body by the active cart type. Taps open
 * modal bottom sheets or go through cartNewNavigator, and two effects started once per composition
 * follow notification and navigation events.
 */
package kz.lanvotia.cart.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import cartbase.BaseCartFragment
import app.device.DeviceInfoProvider
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.viewmodel.RecommendationsViewModel
import kz.lanvotia.cart.ui.CartNewViewModel.CartType
import kz.lanvotia.cart.ui.components.CartHeader
import kz.lanvotia.cart.ui.components.ItemCardEmpty
import kz.lanvotia.cart.ui.components.ItemCascade
import kz.lanvotia.cart.ui.components.TradeInBottomSheet
import kz.lanvotia.cart.ui.components.airba_fresh.AirbaFreshCartContent
import kz.lanvotia.cart.ui.containers.CartItemsContainer
import kz.lanvotia.cart.ui.containers.CartPromoInCheckout
import kz.lanvotia.cart.ui.containers.CartRecommendedProductsContainer
import kz.lanvotia.cart.ui.containers.CartSummaryContainer
import kz.lanvotia.cart.ui.containers.CartKovshContainer
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.cartui.CartServicesUI
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.createSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.sheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageCartLayout
import kz.lanvotia.mobile.pixeldesignsystem.compose.composeView
import kz.lanvotia.auth.ui.loginbottomsheet.navigateToLoginBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showModalBottomSheet
import kz.lanvotia.mobile.screens.utils.getCurrentLocale
import snackbar.SnackbarNavigation
import valuetypes.Sku
import timber.log.Timber
import ui.cart.CartDeliveryInfoUI
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CartNewFragment : BaseCartFragment() {

    var product: ProductCC? = null
    var cachedFlag: Boolean? = null
    /**
     * Lateinit, so every navigation lambda below needs it assigned before the first tap, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var cartNewNavigator: CartNavigator
    lateinit var sheetController: DeviceInfoProvider
    lateinit var trackingService: SnackbarNavigation
    /**
     * Created on first access and scoped to this fragment, so the same instance survives
     * configuration changes and is shared by every composable and callback here.
     */
    val cartViewModel: CartNewViewModel by viewModels()
    /**
     * Returns the same instance as cartViewModel, not a second view model.
     */
    val cartNewViewModel get() = cartViewModel
    val recommendationsViewModel: RecommendationsViewModel by viewModels()

    /**
     * Draws the empty-cart card only when showEmptyCartState is true and neither
     * authEventCalledState nor cartOpenedEventCalledState is set. For example, an empty cart with
     * the auth event already called draws nothing. The start-shopping tap logs
     * "cart_start_shopping" before navigating to the main screen.
     */
    @Composable
    private fun EmptyBlock() {
        val authEventIsCalled by cartViewModel.authEventCalledState.collectAsState()
        val cartOpenedEventIsCalled by cartViewModel.cartOpenedEventCalledState.collectAsState()
        if (cartViewModel.showEmptyCartState.collectAsState().value && !authEventIsCalled && !cartOpenedEventIsCalled) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            ItemCardEmpty(
                title = cartViewModel.emptyCartHeaderTitle,
                onClickIfNotAuthenticated = {
                    cartViewModel.analytics.logEvent("cart_start_shopping")
                    cartNewNavigator.navigateToMain(fragment = this)
                },
                loginClicked = {
                    navigateToLoginBottomSheet(cartViewModel) { }
                }
            )
        }
    }

    /**
     * The tap launches createSharedCart in the view model's scope rather than a composition scope,
     * so the call keeps running if this toolbar leaves the composition. The icon has no content
     * description.
     */
    @Composable
    internal fun SharedToolbar() {
        IconButton(
            onClick = { cartViewModel.viewModelScope.launch { cartViewModel.createSharedCart() } },
        ) {
            Icon(painter = painterResource(R.drawable.ic_share), contentDescription = null)
        }
    }

    /**
     * open receives refreshingFlag from onCreateView, so while a refresh runs the column is empty.
     * Otherwise it composes, in order, the optional header, the body for the cart type, the
     * summary and the recommendations.
     */
    @Composable
    private fun MainBlockContent(cartType: CartType, open: Boolean, scrollState: ScrollState) {
        // While hidden, nothing of the cart is drawn
        if (open) {
            return
        }

        // The header is drawn only while isWishlistAvailableState is true, whatever the variable
        // name suggests.
        val isAuthenticatedUser by cartViewModel.isWishlistAvailableState.collectAsState()
        if (isAuthenticatedUser) {
            CartHeader(
                PaddingValues(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                )
            )
        }

        // The same certificate state feeds both the Lanvotia body and, after a copy, the summary's
        // delivery info.
        val selectedCertificate by cartViewModel.selectedCertificateState.collectAsState()
        // Lanvotia and Airba_Fresh are checked separately; a cart type that matches neither draws
        // only the header, summary and recommendations.
        if (cartType == CartType.Lanvotia) {
            LanvotiaCartContent(selectedCertificate)
        }
        if (cartType == CartType.Airba_Fresh) {
            AirbaFreshContent()
        }
        val bonusCount by cartViewModel.bonusCountState.collectAsState()
        // The copy replaces only navToDelivery, pointing it at deliveryInfoFragment. When the
        // state is null, the summary gets null delivery info.
        val copiedDeliveryInfo = selectedCertificate
            ?.copy(
                navToDelivery = {
                    findNavController().navigate(R.id.deliveryInfoFragment)
                }
            )

        val summaryData by cartViewModel.summaryItems.collectAsStateWithLifecycle()
        // showLoading is true whenever cartItems is empty, and isTrade is true for any non-zero
        // bonus count. For example, a bonus count of 3 gives isTrade true.
        CartSummaryContainer(
            showLoading = cartViewModel.cartItems
                .collectAsState()
                .value
                .isEmpty(),
            summaryState = cartViewModel.selectedProductState,
            deliveryInfo = copiedDeliveryInfo,
            isTrade = bonusCount != 0,
            discountList = summaryData.toImmutableList(),
            cartType = cartType
        )
        // Both arguments of the auth callback are ignored. Any auth request from a recommendation
        // just opens the login bottom sheet with an empty completion.
        CartRecommendedProductsContainer(
            viewModel = recommendationsViewModel,
            onProductClicked = {
                navigateToProductDetails(it)
            },
            navToAuth = { _, _ ->
                navigateToLoginBottomSheet { }
            },
            modifier = Modifier.padding(top = 16.dp)
        )
    }

    @Composable
    private fun AirbaFreshContent() {
        // Remembered across recompositions, it starts hidden and accepts every state change, so
        // the delete sheet can always be dismissed.
        val deleteBottomSheetState = sheetValue(
            initialValue = PdsModalBottomSheetValue.Hidden,
            confirmValueChange = { true },
        )
        AirbaFreshCartContent(
            model = cartViewModel,
            onClickRemove = { sku ->
                showModalBottomSheet(deleteBottomSheetState) {
                    // The sheet object is built with the sku string and this fragment and then
                    // invoked to draw its content.
                    AirbaFreshDeleteSheet(deleteBottomSheetState, this, sku.value)()
                }
            },
            onClickProduct = { sku, image, title, type ->
                cartNewNavigator.openFragment(this, sku, image, title, type)
            })
    }

    /**
     * Composes the Lanvotia body top to bottom: the kovsh block, the cascade hint, the item list,
     * the empty-cart card and the checkout promo. The two remembered sheet states skip the hidden
     * state and belong to the kovsh info flow.
     */
    @Composable
    private fun LanvotiaCartContent(certificate: CartDeliveryInfoUI?) {
        val insureInfoMessageSheet = sheetValue(isSkipHiddenState = true)
        val disabledInsureSheet = sheetValue(isSkipHiddenState = true)
        val bonusCount by cartViewModel.bonusCountState.collectAsState()
        // The kovsh block appears only for a non-zero bonus count. With zero, only the spacer
        // precedes the cascade hint.
        if (bonusCount != 0) {
            CartKovshContainer(
                kovshState = cartViewModel.kovshInfoState,
                onClickProduct = { sku, image, title, type ->
                    cartNewNavigator.openFragment(this, sku, image, title, type)
                },
                onClick = {
                    showModalBottomSheet(insureInfoMessageSheet) {
                        // Both sheet states are handed over, so the sheet content can act on the
                        // disabled-insure sheet as well as its own.
                        KovshBottomSheetLambda(this, insureInfoMessageSheet, disabledInsureSheet)()
                    }
                }
            )
        }
        Spacer(modifier = Modifier.size(16.dp))
        val showCascadeInfoBottomSheet = sheetValue(isSkipHiddenState = true)
        // needShowCascade decides visibility, and the info tap opens a sheet built on the state
        // remembered just above.
        ItemCascade(
            isVisible = cartViewModel.needShowCascade,
            onOpenCascadeInfoBottomSheet = {
                showModalBottomSheet(showCascadeInfoBottomSheet) { LanvotiaCartContentSheet(showCascadeInfoBottomSheet).Content() }
            }
        )
        // The bonus count is passed as the Int parameter that CartsBlock names cartType.
        CartsBlock(bonusCount, certificate)
        EmptyBlock()
        Spacer(modifier = Modifier.padding(top = 8.dp))
        CartPromoInCheckout()
    }

    /**
     * Sets webViewOpened to true before navigating; the TRADE_IN_BREEZY_WIDGET result listener in
     * onViewCreated sets it back to false. It then builds a query string and hands the full URL to
     * the navigator.
     */
    internal fun openWebViewBottomSheet(sku: String, price: String, title: String, image: String) {
        cartViewModel.webViewOpened.value = true
        val currentLanguage = getCurrentLocale(requireContext())?.language
        // A locale language of "kk" is sent as "kz", and any other language is sent unchanged. For
        // example, "ru" gives locale=ru.
        val language = when (currentLanguage) {
            "kk" -> "kz"
            else -> getCurrentLocale(requireContext())?.language
        }
        // The title and price are URL encoded, so '&', '=' or spaces in them do not change how the
        // query is split.
        val targetUrl = buildString {
            append("https://www.store.example/breezy-v2?locale=")
            append(language)
            append("&sku=")
            append(sku)
            append("&name=")
            append(Uri.encode(title))
            append("&price=")
            append(Uri.encode(price))
            // The image id is placed between a fixed image path and ".jpg". For example, "abc"
            // ends the query with images/abc.jpg.
            append("&image=https://api.store.example/f3/api/v1/images/")
            append(image)
            append(".jpg")
        }

        cartNewNavigator.navigateToWebView(
            fragment = this,
            url = targetUrl
        )
    }

    /**
     * Builds a fresh sheet state outside composition on every call. That is why it uses
     * createSheetState instead of the remembered sheetValue.
     */
    private fun showFastDeliveryInfoBottomSheet() {
        val sheetState = createSheetState(
            initialValue = PdsModalBottomSheetValue.Hidden,
            isSkipHiddenState = true
        )
        showModalBottomSheet(sheetState) {
            FastDeliveryInfoSheetContent(sheetState)()
        }
    }

    /**
     * The sheet state comes from CartsBlock, so every remove tap in the list reuses one state.
     * isSelected is forwarded so the sheet knows whether the item is selected.
     */
    private fun onCartRemoveClick(sku: String, sheetState: PdsModalBottomSheetState, isSelected: Boolean) {
        showModalBottomSheet(sheetState) {
            CartRemoveSheet(sheetState, isSelected, this, sku).Content()
        }
    }

    /**
     * Passed to CartsBlock as a function reference. It forwards its four arguments unchanged to a
     * CartsBlockTechnoServiceOpen built around this fragment.
     */
    private fun showNewTechnoService(
        product: ProductCC,
        services: List<Packet>,
        installations: List<CartServicesUI>,
        selected: List<String>,
    ) {
        CartsBlockTechnoServiceOpen(this)(product, services, installations, selected)
    }

    /**
     * The arguments to CartItemsContainer are positional, so their order must match its parameter
     * list. A swap between two callbacks of the same shape would still compile. Items are
     * collected with lifecycle awareness, while the trade-in widget data and the updating flag
     * come from LiveData, where a null updating value is treated as false.
     */
    @Composable
    private fun CartsBlock(cartType: Int, deliveryInfo: CartDeliveryInfoUI?) {
        val showCartSheetFor = sheetValue()
        val items by cartViewModel.cartItems
            .collectAsStateWithLifecycle()
        val cardServicesData by cartViewModel.tradeInWidget
            .observeAsState()
        val isUpdating by cartViewModel.isCartUpdating.observeAsState()
        CartItemsContainer(
            items,
            cartViewModel.giftCartItems,
            cartViewModel.isWishlistBusyState,
            cardServicesData,
            isUpdating ?: false,
            cartType,
            cartViewModel::deleteSelectedProducts,
            { sku, isSelected ->
                onCartRemoveClick(sku.value, showCartSheetFor, isSelected)
            },
            { sku, image, title, type ->
                cartNewNavigator.openFragment(this, sku, image, title.orEmpty(), type.orEmpty())
            },
            cartViewModel::onAddBlackServiceToCart,
            cartViewModel::onAddServiceToCart,
            ::showNewTechnoService,
            { sku, price, title, image ->
                val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                // Each tap makes a new sheet state that skips the half-expanded stop. Continue
                // opens the web widget with blank strings for a missing title or image.
                showModalBottomSheet(sheetState) {
                    TradeInBottomSheet(
                        state = sheetState,
                        onContinue = { openWebViewBottomSheet(sku, price, title.orEmpty(), image.orEmpty()) }
                    )
                }
                // Logged as soon as the sheet is shown, whether or not the user then continues.
                cartViewModel.logTradeInClick()
            },
            { sku, price, title, image ->
                cartViewModel.logTradeInClick()
                // This path skips the sheet and opens the web widget directly, logging the click
                // first.
                openWebViewBottomSheet(sku, price, title, image.orEmpty())
            },
            { product ->
                val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                showModalBottomSheet(sheetState) {
                    // A new sheet state per tap shows the certificate sheet for the tapped
                    // product.
                    CartsBlockCertificateSheet(sheetState, product, this)()
                }
            },
            { sku ->
                cartNewNavigator.navigateToSimilarProductsBottomSheet(this, sku.value)
            },
            cartViewModel::onAddComplementary,
            Modifier,
            cartViewModel::select,
            { isEnabled, product ->
                Timber.d("onSwitchTradeIn $isEnabled")
                // Turning trade-in on opens the web widget with blank strings for missing product
                // fields.
                if (isEnabled) {
                    // Only switching trade-in on logs and opens the widget. Switching it off only
                    // writes the Timber line.
                    cartViewModel.logTradeInClick()
                    openWebViewBottomSheet(
                        product.sku.orEmpty(),
                        product.price.orEmpty(),
                        product.title.orEmpty(),
                        product.image.orEmpty()
                    )
                }
            },
            { product, tradeInInfo ->
                cartViewModel.trackTradeInAdded(product)
            },
            deliveryInfo,
            { showFastDeliveryInfoBottomSheet() }
        )
    }

    /**
     * Hands the recommended product straight to the navigator, with this fragment as the host.
     */
    private fun navigateToProductDetails(product: RecommendedProductDetailsUI) {
        cartNewNavigator.openProductDetails(
            fragment = this@CartNewFragment,
            product = product
        )
    }

    @Composable
    private fun Notification() {
        // Remembered here and given to NotificationLambda, so the attention sheet keeps its state
        // across recompositions.
        val attentionNotificationBottomSheetState = sheetValue(isSkipHiddenState = true)

        // The constant key starts this effect once when the composition enters and does not
        // restart it on recomposition, so the cart's events are followed while the view exists.
        LaunchedEffect("Notification") {
            // The lambda runs inside the effect's coroutine scope. It is therefore cancelled when
            // this composition is disposed.
            NotificationLambda(this@CartNewFragment, attentionNotificationBottomSheetState)(this)
        }
    }

    @Composable
    private fun Navigation() {
        // Same pattern as Notification: a constant key starts NavigationLambda once, and leaving
        // the composition cancels it.
        LaunchedEffect("Navigation") {
            NavigationLambda(this@CartNewFragment)(this)
        }
    }

    /**
     * The retry trigger is set before cartViewModel.onCreate runs. onStart sets it again, so
     * recommendations retry on every start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recommendationsViewModel.run {
            retryTrigger.state.value = RetryTrigger.State.RETRYING
        }
        cartViewModel.onCreate()
    }

    /**
     * The bonus count is passed to the footer as a State object, not its value, so the footer
     * reads the current count itself. The cart type and refreshing flag are collected inside
     * onContent, so their changes recompose only the page body.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView(
        content = {
            LaunchedEffect(Unit) { }
            Notification()
            Navigation()
            val bonusCount = cartViewModel.bonusCountState.collectAsState()
            PageCartLayout(
                onContent = {
                    val cartType by cartViewModel.activeCartType.collectAsState()
                    val isLoading by cartViewModel.refreshingFlag.collectAsState()
                    MainBlockContent(cartType, isLoading, rememberScrollState())
                },
                topAppBar = { SharedToolbar() },
                footer = {
                    FooterContent(this, bonusCount)
                }
            )
        },
    )

    /**
     * Reloads the cart and retriggers recommendations each time the fragment becomes visible.
     * checkBroker runs in the fragment's lifecycleScope and is cancelled when the fragment is
     * destroyed.
     */
    override fun onStart() {
        super.onStart()
        cartViewModel.forceLoadCard()

        recommendationsViewModel.run {
            retryTrigger.state.value = RetryTrigger.State.RETRYING
        }

        lifecycleScope.launch { cartViewModel.checkBroker() }
    }

    /**
     * isViewCreated is set on the view model before any result can arrive. The listeners are
     * registered on the activity's fragment manager with this fragment as lifecycle owner, so they
     * are dropped once it is destroyed. Both auth keys trigger the same reload.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartViewModel.isViewCreated = true
        requireActivity().supportFragmentManager
            .setFragmentResultListener("AUTH_KEY", this) { _, _ ->
                cartViewModel.forceLoadCard()
            }
        requireActivity().supportFragmentManager
            .setFragmentResultListener("AUTH_ADD_TO_WISHLIST_KEY", this) { _, _ ->
                cartViewModel.forceLoadCard()
            }
        requireActivity().supportFragmentManager
            .setFragmentResultListener("TRADE_IN_BREEZY_WIDGET", this) { _, _ ->
                cartViewModel.webViewOpened.value = false
            }

        // A null or blank sharedCartId is ignored. After a shared cart is shown, the arguments are
        // cleared so a recreated view does not open it again.
        arguments?.getString("sharedCartId")?.let { id ->
            if (id.isNotBlank()) {
                cartViewModel.showShareCart(id)

                arguments?.clear()
            }
        }
    }
}
