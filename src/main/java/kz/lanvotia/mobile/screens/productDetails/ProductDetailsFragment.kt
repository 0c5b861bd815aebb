package kz.lanvotia.mobile.screens.productDetails

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material3.LocalContentColor as M3ContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.network.api.Resource
import app.productdetails.PdpVariantsViewUIModel
import app.productdetails.ProductDetailsFragmentArgs
import app.productdetails.VariantColorUIModel
import app.productdetails.VariantsUIModel
import app.productdetails.VariantsUiConstants
import base.BaseFragment
import images.ImageUrls
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.loginbottomsheet.LoginWelcomeHeader
import kz.lanvotia.auth.ui.loginbottomsheet.navigateToLoginBottomSheet
import catalog.joinCategories
import common.attach
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.productlist.ProductListViewModel
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.screens.productDetails.promotions.setupPromotionsNew
import kz.lanvotia.mobile.screens.productDetails.promotions.Prices
import kz.lanvotia.mobile.screens.productDetails.promotions.PromotionsBottomSheetNew
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotion
import cart.CartPromotions
import promotions.GiftsData
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.setBottomSheetContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.screens.productDetails.pdpcarousel.InfinitePageCount
import kz.lanvotia.mobile.screens.productDetails.pdpcarousel.PdpCoilImageLayout
import kz.lanvotia.mobile.screens.productDetails.pdpcarousel.ShareClickAction
import kz.lanvotia.mobile.screens.productDetails.pdpcarousel.TDPagerIndicator
import kz.lanvotia.mobile.screens.productDetails.pdpcarousel.collectCurrentPage
import kz.lanvotia.mobile.screens.productDetails.recommendations.OutOfStocksRecommendations
import kz.lanvotia.mobile.screens.productDetails.recommendations.SetupRecommendedProductsContent
import kz.lanvotia.mobile.screens.productDetails.ratingandreviews.RatingAndReviewsVM
import kz.lanvotia.mobile.screens.utils.getCurrentLocale
import mappers.toProductCc
import result.Result2
import kz.lanvotia.subscription.compose.SubscriptionType

/**
 * The product page (destination productDetailsFragment; arguments as ProductDetailsFragmentArgs): it
 * asks [ProductDetailsViewModel] for the product of the sku it was opened with and shows what the view
 * model keeps. The page shows the product's name, the carousel of
 * its pictures (a tapped one opens the gallery on it), price, its delivery in the chosen city (pickup,
 * express, fast delivery: its row tells about it in a sheet) and how many others look at it now,
 * shares its link, adds the product to the cart (the activity's cart actions), to the compare list
 * and to the wish list, opens its reviews and the price-drop subscription, shows its promotions (a set
 * chosen in the set sheet goes with the product into the cart), and shows the recommended
 * products by category (a tapped one opens its page). A product out of stock shows similar products
 * above it; its colours are swatches, and a tapped one shows that variant in its place. A pre-order's
 * button makes the pre-order and opens its checkout; a product taken in trade-in opens the trade-in
 * widget, whose choice goes with the product into the cart.
 */
class ProductDetailsFragment : BaseFragment() {

    val productDetailsViewModel: ProductDetailsViewModel by viewModels()

    /** The page's carousel of the product's pictures (which one the gallery opens on). */
    val pdpCarouselViewModel = viewModels<PDPCarouselViewModel>()

    val args by lazy { ProductDetailsFragmentArgs.fromBundle(requireArguments()) }

    /** Links on the page (categories, descriptions) are routed by the activity's deeplink view model. */
    val deeplinkViewModel by activityViewModels<DeeplinkViewModel>()

    /** The shown product's id: the sku the view model loads (shared as the product's link). */
    val productId: String get() = productDetailsViewModel.skuState.value

    /** The activity's view model: its cart actions add the product to the cart. */
    val mainActivityViewModel by activityViewModels<MainActivityViewModel>()

    /** Loads a recommended product's promotions before it goes into the cart. */
    val productListViewModel: ProductListViewModel by viewModels()

    lateinit var sessionManager: SessionManager

    /** The app's snackbar (a PDF that no app can show is told there) and the strings of the chosen language. */
    lateinit var appManager: app.snackbar.SnackBarController
    lateinit var langRes: network.StringResources

    /** Tells the screens waiting for a sign-in (promotions) that the user signed in here. */
    lateinit var sendAuthEventUseCase: authevents.SendAuthEventUseCase

    /** Copies a text of the page (a code) to the clipboard. */
    lateinit var copyTextUseCase: CopyTextUseCase

    lateinit var getHeadersUseCase: kz.lanvotia.auth.domain.usecases.GetHeadersUseCase

    /** The reviews' summary analytics (the binding-era page's scroll listener sends it once the summary shows). */
    lateinit var smartReviewAnalytics: analytics.SmartReviewAnalytics

    /** What AppFragmentInjector hands the page besides; the page reads none of them. */
    lateinit var emptyPlaceholder: app.productdetails.EmptyPlaceholder
    lateinit var variantsUiConstants: app.productdetails.VariantsUiConstants
    lateinit var analyticsTracker: analytics.AppAnalytics

    /** Whether the shown product is a service (type "service"): its full description is read as one. */
    val isService = MutableStateFlow(false)

    /** The shown product, once loaded. */
    val productDetails: ProductDetails?
        get() = (productDetailsViewModel.promotionUiLiveData.value as? Result2.Success)?.value?.productDetailsState?.productDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            productDetailsViewModel.getAdditionalProductDetails(
                sku = args.sku,
                source = args.referrer.screen.name,
                campaignSlug = args.categoryType,
                ownerRegistered = false,
            )
        }
        // The product shows as on the compare list while the list holds it.
        lifecycleScope.launch { productDetailsViewModel.compareListUseCase.repository.observeProducts().collect { compareListResult.value = if (args.sku in it) true else null } }
        productDetailsViewModel.promotionUiLiveData.observe(this) {
            isService.value = productDetails?.type == "service"
            productDetails?.let { pdpCarouselViewModel.value.setSku(it.sku, isService.value) }
        }
        // The sets chosen on the page go with the product into the cart (promotionsById).
        productDetailsViewModel.detailPromotionsLiveData.observe(this, ProductDetailsFragmentOnPromotionsResult(this))
        // The set sheet's choice (ChoosePromotionBottomSheetFragment) becomes the page's chosen set.
        requireActivity().supportFragmentManager.setFragmentResultListener("CHOOSE_PROMOTION_KEY", this) { _, bundle ->
            @Suppress("DEPRECATION")
            (bundle.getSerializable("SELECTED_PROMO_KEY") as? PromotionUIModel)?.let(UpdatePromotionsReference(productDetailsViewModel))
        }
        // The trade-in widget's answer (its JSON; "CANCEL" when closed) goes with the product into the cart.
        requireActivity().supportFragmentManager.setFragmentResultListener("TRADE_IN_BREEZY_WIDGET", this) { _, bundle ->
            bundle.getString("TRADE_IN_BREEZY_WIDGET_DATA")?.takeIf { it != "CANCEL" }?.let { lifecycleScope.launch { loadTradeInData(it) } }
        }
    }

    /** The binding-era page's views (layout fragment_product_details_views); the page is one Compose view and sets none. */
    lateinit var binding: app.binding.ProductDetailsBinding

    /** The compare-list result's snackbar, kept so that its close icon dismisses it. */
    var snackBar: kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar? = null

    /** Scrolls the binding-era page to [y]. */
    fun scrollToPosition(y: Int) { binding.scrollView.smoothScrollTo(0, y) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The page's texts (Material's and Material 3's) in the palette's text colour unless given.
            setContent { PDSTheme { PDSTheme.colors.text.primary.let { CompositionLocalProvider(LocalContentColor provides it, M3ContentColor provides it) { ProductSummary(this@ProductDetailsFragment) } } } }
        }

    /**
     * Adds the shown product to the cart with its chosen sets and gifts; once the cart answers with success,
     * the cart opens. While not every required gift of the product is chosen, the gifts sheet opens first
     * (the add-to-cart flow's rule, uicomponents.addtocart's loadPromotions) and its choice is added with it.
     */
    fun addToCart(product: ProductDetails) {
        val gifts = (productDetailsViewModel.webLinksLiveData.value as? Result2.Success)?.value ?: GiftsData()
        val required = ((productDetailsViewModel.promotionUiLiveData.value as? Result2.Success)?.value?.productPromotions as? Result2.Success)
            ?.value?.list.orEmpty().filter { it.isRequired == true && it.promoEntityType == "product" }
        if (required.size != gifts.promotions.size) return openGiftsSheet(product, gifts)
        val promotions = ArrayList(productDetailsViewModel.promotionsById.values + gifts.promotions.values.map { it.toPromotion() })
        @Suppress("UNCHECKED_CAST")
        // The installation chosen in the services block goes with the product (AirbaFreshAddToCartAction's rule).
        val packet = productDetailsViewModel.selectedPacketLiveData.value
        val related = packet?.let {
            ProductWithRelatedEntities.RelatedProduct(
                sku = it.sku.orEmpty(), type = it.type.orEmpty(), image = it.images?.firstOrNull(), title = it.title,
                price = it.price.toString(), priceUsd = it.priceUsd.toString(), categories = it.categories, brand = it.brand,
            )
        }
        val result = AddRToCartLambda(this, product, promotions, related)() as LiveData<Event<Resource<*>>>
        result.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled()?.status == Status.SUCCESS) AddToCartNavigateFunction(this)()
        }
    }

    /** The adding of [productDetails] with [warranties] and an [additionalProduct], for the adding dialog. */
    @Suppress("UNCHECKED_CAST")
    fun addRToCart(productDetails: ProductDetails, warranties: ArrayList<kz.lanvotia.domain.models.Promotion>, additionalProduct: ProductWithRelatedEntities.RelatedProduct?) =
        { AddRToCartLambda(this, productDetails, warranties, additionalProduct)() as LiveData<Event<Resource<*>>> }

    /** The add-to-cart gifts sheet for [product], holding the [chosen] gifts; the gifts chosen there go into the cart with it. */
    private fun openGiftsSheet(product: ProductDetails, chosen: GiftsData) {
        val sheetState = PdsModalBottomSheetState()
        val request = CartPromotions(CartPromotions.Item(product.sku, product.price.orEmpty(), emptyList(), false), chosen)
        setBottomSheetContent(sheetState) {
            PromotionsBottomSheetNew(request, sheetState, onCancel = {}) { selected ->
                selected.forEach(productDetailsViewModel::selectGift)
                lifecycleScope.launch { sheetState.hide() }
                addToCart(product)
            }
        }
    }

    /** The compare list is a signed-in user's: a guest signs in first, then the product is added. */
    fun addToCompareList() {
        lifecycleScope.launch { AddToCompareListAction(this@ProductDetailsFragment)() }
    }

    /** Adds the shown product to the compare list of its category (a list holds one category). */
    fun addProductToCompareList() {
        val product = productDetails ?: return
        lifecycleScope.launch {
            productDetailsViewModel.addToCompareList(product.sku, product.categories?.lastOrNull().orEmpty()) { added ->
                compareListResult.value = added
            }
        }
    }

    /** The product's compare state: true = on the list, false = refused (another category). */
    val compareListResult = androidx.lifecycle.MutableLiveData<Boolean>()

    /** The subscription sheet (price drop, back in stock) for [sku]; a price drop is watched from [listPrice]. */
    fun navigateToSubscribe(sku: String, type: SubscriptionType, listPrice: Double?) {
        val sheetState = PdsModalBottomSheetState()
        setBottomSheetContent(sheetState) { ProductDetailsFragmentNavigateToSubscribe1(sheetState, sku, type, listPrice)() }
    }

    /** The trade-in partner's widget for the shown product in the web page sheet, whose bridge answers the widget's choice. */
    fun openBreezyWebView() {
        val product = productDetails ?: return
        // Kazakh is "kz" to the widget; other languages go by their code.
        val language = getCurrentLocale(requireContext()).language.let { if (it == "kk") "kz" else it }
        findNavController().navigate(R.id.webViewBottomSheetFragment, bundleOf("targetUrl" to
            "https://www.store.example/breezy-v2?locale=$language&sku=${product.sku}&name=${Uri.encode(product.title)}" +
                "&price=${Uri.encode(product.price)}&image=https://api.store.example/f3/api/v1/images/${product.image}.jpg"
        ))
    }

    /**
     * Puts the product on the wish list ([addToWishList] true) or takes it off; a guest signs in first
     * through the wish list's sheets.
     */
    fun addToWishList(product: ProductCC, addToWishList: Boolean) {
        lifecycleScope.launch { addToWishList(this@ProductDetailsFragment, product, removeProductFromWishlist = !addToWishList) }
    }

    /** The product's pictures in the gallery sheet (its pager and row of thumbnails), from the one chosen in the carousel. */
    fun openImageGallery() {
        val images = productDetails?.images.orEmpty().map { ImageUrls.build(it, sessionManager, ImageSize.X800) }
        val start = pdpCarouselViewModel.value.selectedIndex(args.sku)
        NavigateToGalleryReference(this)(start, images)
    }

    /**
     * Adds a recommended product to the cart: a signed-in user's at once; a signed-out user gets the login
     * sheet first (AddRecommendToCartLoginSheetContent), and the product goes in once the code is confirmed.
     */
    fun addRecommendToCart(product: ProductCC, sourceScreen: Screen?) {
        lifecycleScope.launch {
            if (sessionManager.checkSignedIn()) return@launch addRecommendToCartObserver(product, this@ProductDetailsFragment)
            val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
            val otpSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
            showBottomSheet(sheetState) {
                AddRecommendToCartLoginSheetContent(sheetState, { LoginWelcomeHeader() }, this@ProductDetailsFragment, otpSheetState, this@ProductDetailsFragment, product)()
            }
        }
    }

    /** The product with the trade-in info the widget chose (no product: nothing to add). */
    fun addRecommendToCart(productCc: ProductCC?, tradeInSkuInfo: TradeInInfo?) {
        productCc?.let { addRecommendToCart(it.copy(tradeIn = tradeInSkuInfo != null, tradeInInfo = tradeInSkuInfo), sourceScreen = null) }
    }

    companion object {
        /** Loads the product's promotions; AddRecommendToCartAction then adds it with them (a pre-order through the pre-order cart). */
        fun addRecommendToCartObserver(product: ProductCC, fragment: ProductDetailsFragment) {
            fragment.productListViewModel.createAddRequest(
                product.sku.orEmpty(), product.brand.orEmpty(), product.categories?.joinCategories(true).orEmpty(), product.isPreorder == true,
            ).attach(fragment.viewLifecycleOwner, AddRecommendToCartAction(product, fragment))
        }
    }

    /** A guest's cart goes by [id]; a signed-in user's by the session (null). */
    suspend fun getAccessTokenOrNull(id: String?): String? = if (sessionManager.fetchAccessToken().isNotEmpty()) null else id

    fun getDeviceInfo() = productDetailsViewModel.deviceInfoUseCase.getDeviceInfo()

    /** The page of a recommended product, from its recommendation block. */
    fun navigateToRecommendedProduct(product: ProductCC) {
        findNavController().navigate(
            R.id.productDetailsFragment,
            bundleOf(
                "referrer" to AppScreen(Screen.RecommendationBlock),
                "sku" to product.sku.orEmpty(),
                "title" to product.title.orEmpty(),
                "image" to product.image.orEmpty(),
                "reesBlockId" to product.reesBlockId.orEmpty(),
                "type" to product.type.orEmpty(),
            )
        )
    }

    fun navigateToCompare() {
        findNavController().navigate(R.id.compareProductsFragment)
    }

    fun navigateToCart() {
        findNavController().navigate(R.id.cartFragment)
    }

    /** The cart, where the product's trade-in is shown. */
    fun navigateToCartTradeIn() = navigateToCart()

    /** Buying the [product] at once: the checkout of the cart it went into. */
    fun navigateToCheckout(product: ProductCC) {
        findNavController().navigate(R.id.checkoutMainFragment)
    }

    /** The cashback's sheet ([header], [message]); its button opens the Techno Plus page. */
    fun onCashbackClicked(header: String, message: String) {
        kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet.Builder().headerText(header).messageText(message)
            .buttonText(getString(R.string.more)).listener(ProductDetailsFragmentOnCashbackClicked1).build()
            .show(parentFragmentManager, "cashback")
    }

    /** An information page (return policy, delivery ...) in the app's web view. */
    fun openInformationWebView(type: kz.lanvotia.mobile.screens.productDetails.webLinks.model.InformationTypeEnum) =
        navigateToWebView(result.HostUtils.mainUrl(sessionManager.getEnvironment()).trimEnd('/') + "/" + type.path)

    /** Opens the url in the app's web view screen (webViewFragment reads "targetUrl"). */
    fun navigateToWebView(url: String) {
        findNavController().navigate(R.id.webViewFragment, bundleOf("targetUrl" to url, "title" to ""))
    }
}

@Composable
private fun ProductSummary(fragment: ProductDetailsFragment) {
    val state by fragment.productDetailsViewModel.promotionUiLiveData.observeAsState()
    val compared by fragment.compareListResult.observeAsState()
    val tradeIn by fragment.productDetailsViewModel.tradeInWidgetLiveData.observeAsState()
    val page = (state as? Result2.Success)?.value ?: return
    val product = page.productDetailsState.productDetails ?: return
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        OutOfStocksRecommendations(
            state = page.outOfStockRecommendations,
            onAddToCartClicked = ProductDetailsFragmentInitCompose9(fragment),
            onGoToCartClicked = fragment::navigateToCart,
            addToWishList = fragment::addToWishList,
            onProductClicked = ProductDetailsFragmentInitCompose11(fragment),
        )
        Text(product.title.orEmpty())
        ProductCarousel(fragment)
        product.variants?.let { variants ->
            VariantsView(
                uiModel = PdpVariantsViewUIModel(
                    currentColor = product.color,
                    variants = VariantsUIModel(
                        variants.colors?.map { variant ->
                            VariantColorUIModel(
                                sku = variant.sku,
                                image = variant.image,
                                color = runCatching { android.graphics.Color.parseColor(variant.color?.hex) }.getOrNull(),
                                colorCode = variant.color?.code,
                                isAvailable = variant.isAvailable,
                                uri = variant.uri,
                            )
                        },
                        variants.attributes,
                    ),
                    sku = product.sku,
                ),
                uiConstants = VariantsUiConstants(),
                onAttributeSelected = ProductDetailsFragmentInitCompose19(fragment),
                productSku = product.sku,
            )
        }
        // The product's link, through the apps that share text.
        PDSButton(
            text = stringResource(R.string.share),
            style = ButtonStyle.OUTLINE,
            onClick = ShareClickAction { ProductDetailsFragmentInitCompose18(fragment)(product.title.orEmpty()) },
        )
        product.price?.let { Prices(it, product.oldPrice) }
        // The product's delivery in the chosen city: express, fast delivery (its row tells about it in
        // a sheet) and pickup with its date and stores; pickup and express open the stores' map.
        PdpNavElementsPromoteExpress(
            navElements = page.navElements,
            pickupClick = fragment.MapInventoryNavigationAction(),
            deliveryClick = fragment.MapInventoryNavigationAction(),
            fastDeliveryClick = fragment.FastDeliveryInfoSheetAction(),
        )
        // The product's promotions: its sets (a tapped one opens the sheet of its products) and gifts.
        AndroidView(factory = { context ->
            ComposeView(context).apply {
                setupPromotionsNew(
                    onDeleteAll = DeleteAllAction(fragment.productDetailsViewModel),
                    onGiftClicked = fragment.productDetailsViewModel::selectGift,
                    onDeleteSelection = PromotionRemoveAction(fragment),
                    onSetClicked = PromotionSelectedAction(fragment),
                )
            }
        })
        // How many others look at the product now; nobody else, no counter.
        product.realtimeViewCount?.takeIf { it > 0 }?.let { RealtimeViewCount(it) }
        // A pre-order goes through the pre-order cart to checkout (AddRecommendToCartAction's pre-order case).
        if (product.isPreorder) PDSButton(text = stringResource(R.string.preorder_button_short), onClick = { fragment.addRecommendToCart(product.toProductCc(), sourceScreen = null) })
        else if (!product.isAvailable) PDSButton(text = stringResource(R.string.notify_on_admission), onClick = { fragment.navigateToSubscribe(product.sku, SubscriptionType.PRODUCT_AVAILABILITY, null) })
        else PDSButton(text = stringResource(R.string.add_to_cart_short), onClick = { fragment.addToCart(product) })
        // A product the store takes trade-in for: its button opens the trade-in widget.
        if (product.isTradeinAvailable == true) PDSButton(text = stringResource(R.string.tradein), style = ButtonStyle.OUTLINE, onClick = ProductDetailsFragmentInitCompose5(fragment))
        // The device the widget took in trade-in.
        tradeIn?.value?.model?.let { Text(it) }
        // The services offered with the product (warranties, installation); "all" opens their sheet.
        ServicesAndInstallationsContent(fragment, product).Content()
        // Once added, the same button opens the compare list.
        PDSButton(
            text = stringResource(if (compared == true) R.string.compare_list else R.string.add_to_compare_list),
            style = ButtonStyle.OUTLINE,
            onClick = { ShortDescriptionsCompareToggle(fragment)(compared == true) },
        )
        if (compared == false) Text(stringResource(R.string.compare_error))
        PDSButton(
            text = stringResource(R.string.to_favourites),
            style = ButtonStyle.OUTLINE,
            onClick = { ProductDetailsFragmentInitCompose15(fragment)(product.toProductCc(), true) },
        )
        // The product's description and all its characteristics, on their own page.
        PDSButton(text = stringResource(R.string.characteristics), style = ButtonStyle.OUTLINE, onClick = ShortDescriptionsFullDescriptionAction(fragment))
        // The product's page about it, in the app's web view.
        product.aboutUrl?.let { url ->
            PDSButton(text = stringResource(R.string.read_full_desc), style = ButtonStyle.OUTLINE, onClick = { AboutProductUrlLambda(fragment)(url) })
        }
        // The product's instructions: the PDF is downloaded, then opened in a viewer.
        if (product.instructionCode != null) ProductInstructionsContent(fragment)()
        PDSButton(text = stringResource(R.string.reviews), style = ButtonStyle.OUTLINE, onClick = fragment.FeedbackNavigationAction())
        // The product's rating and first reviews; the section's title opens all of them in the reviews sheet.
        RatingAndReviewsVM(fragment.productDetailsViewModel) { NavigateToFeedbacksBottomSheetReference(fragment)(product.sku) }
        PDSButton(text = stringResource(R.string.fall_price), style = ButtonStyle.OUTLINE, onClick = ProductDetailsFragmentInitCompose4(fragment))
        PDSButton(text = stringResource(R.string.product_availability), style = ButtonStyle.OUTLINE, onClick = fragment.MapInventoryNavigationAction())
        SetupRecommendedProductsContent(
            onGoToCartClicked = fragment::navigateToCart,
            onAddToCartClicked = ProductDetailsFragmentInitCompose9(fragment),
            onProductClicked = ProductDetailsFragmentInitCompose11(fragment),
            addToWishList = fragment::addToWishList,
        )()
    }
}

/**
 * The product's pictures and videos, one a page, going round endlessly (the pager's pages map back
 * onto the items); a tapped one opens the gallery on it.
 */
@Composable
private fun ProductCarousel(fragment: ProductDetailsFragment) {
    val model = fragment.pdpCarouselViewModel.value
    val items by model.items.collectAsState()
    if (items.isEmpty()) return
    val state = rememberPagerState(initialPage = model.currentIndex.value, pageCount = InfinitePageCount)
    LaunchedEffect(items) { collectCurrentPage(state, items, model, fragment.args.sku) }
    HorizontalPager(state = state, modifier = Modifier.fillMaxWidth().height(312.dp)) { page ->
        val index = page % items.size
        ConstraintLayout(Modifier.fillMaxWidth()) {
            PdpCoilImageLayout(this, {}, items[index].type, items[index].url, { ProductDetailsFragmentInitCompose2(fragment)(index) })()
        }
    }
    TDPagerIndicator(pagerState = state, dotCount = items.size)
}
