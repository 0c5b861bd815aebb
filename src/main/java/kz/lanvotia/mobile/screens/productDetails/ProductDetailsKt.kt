/*
 * Renders the product-details screen from the state held by ProductDetailsViewModel. It observes
 * four sources: the main UI state wrapped in Result2, a services count-and-sum flow, trade-in
 * widget data and a trade-in enabled flag. Content is drawn only for Success. It is a single
 * column of out-of-stock recommendations, the carousel, the variant picker and live view count
 * (when product details exist), the short info block, and promo navigation elements. Every user
 * action is passed to a caller-supplied lambda; nothing here changes view-model state directly.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.productdetails.PdpVariantsUiModel
import app.productdetails.VariantColorUiModel
import app.productdetails.VariantsUiConstants
import app.productdetails.VariantsUiModel
import kz.lanvotia.mobile.screens.productDetails.pdpcarousel.PdpCarouselFull
import kz.lanvotia.mobile.screens.productDetails.recommendations.OutOfStocksRecommendations
import kz.lanvotia.mobile.screens.productDetails.shortinfo.PdpShortInfo
import kz.lanvotia.mobile.screens.productDetails.tradeinwigetdata.TradeInWidgetData
import network.NetworkConfig
import reporting.ErrorReporter
import result.Result2

/**
 * Most callbacks default to no-ops, so callers wire only what they need. networkConfig and
 * variantsUiConstants have no default, and the view model is obtained from the current
 * ViewModelStoreOwner unless one is passed in.
 */
@Composable
fun ProductDetailsUI(
    onBack: () -> Unit = {},
    onTabSelected: (NavElement) -> Unit = {},
    onAddToCart: () -> Unit = {},
    onBuyNow: () -> Unit = {},
    onShare: () -> Unit = {},
    networkConfig: NetworkConfig,
    onFavoriteToggle: (ShortInfoState.ShortInfoAction) -> Unit = {},
    onRetry: () -> Unit = {},
    onRecommendedClick: (ProductForList) -> Unit = {},
    onSeeAll: () -> Unit = {},
    onGalleryClick: (product: ProductForList) -> Unit = {},
    onCopy: () -> Unit = {},
    onCodeApplied: () -> Unit = {},
    onClose: () -> Unit = {},
    onRecommendedAddToCart: (product: ProductForList, qty: Int) -> Unit = { _, _ -> },
    onServiceSelected: (sku: String, categoryId: Long?) -> Unit = { _, _ -> },
    onShortInfoAction: (ShortInfoState.ShortInfoAction) -> Unit = {},
    onDeliveryClick: (DeliveryDialogPayloadParam?) -> Unit = {},
    onAttributeSelected: (variantSku: String) -> Unit = {},
    variantsUiConstants: VariantsUiConstants,
    onTradeInClick: (TradeInType?) -> Unit = {},
    onPickupClick: () -> Unit = {},
    viewModel: ProductDetailsViewModel = viewModel()
) {
    // The initial value is a Success holding a default UiState, so the Success branch renders with
    // empty defaults before the LiveData first emits, instead of showing nothing.
    val uiState by viewModel.promotionUiLiveData.observeAsState(Result2.Success(ProductDetailsViewModel.ProductDetailsUiState()))
    // Collection follows the lifecycle, so updates to services count and sum are only collected
    // while the owner is at least STARTED.
    val servicesCountAndSum by viewModel.servicesCountAndSum.collectAsStateWithLifecycle()
    // With no initial value this stays null until the LiveData emits, and PdpShortInfo receives
    // that null.
    val tradeInWidget: TradeInWidgetData? by viewModel.tradeInWidgetLiveData.observeAsState()
    // Null until the first emission; the comparison with true further down treats that null as
    // disabled.
    val isTradeInEnabled by viewModel.isTradeInEnabled.observeAsState()
    // Loading, Idle and Error render nothing at all, so no spinner or error UI comes from this
    // composable.
    when (uiState) {
        is Result2.Loading -> {
        }

        is Result2.Idle -> {
        }

        is Result2.Error -> {
        }

        is Result2.Success -> {
            // An explicit cast is needed because uiState is a delegated property, which Kotlin
            // cannot smart-cast after the is-check.
            val promoUi = (uiState as Result2.Success<ProductDetailsViewModel.ProductDetailsUiState>).value
            Column(modifier = Modifier
                .fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Recommendations are drawn at the top on every Success, whether or not
                // productDetails is present.
                OutOfStocksRecommendations(promoUi.outOfStockRecommendations,
                    onRecommendedClick = onRecommendedClick,
                    onSeeAll = onSeeAll,
                    onAddToCart = onRecommendedAddToCart,
                    onGalleryClick = onGalleryClick)
                val productDetailsState = promoUi.productDetailsState
                val productDetails = productDetailsState.productDetails
                // The carousel is still composed when productDetails is null; it then gets null
                // sku and viewCount.
                PdpCarouselFull(
                    skuId = productDetails?.sku,
                    viewCount = productDetails?.viewCount,
                    onBack = onBack,
                    onTabSelected = onTabSelected,
                    onRetry = onRetry,
                    onAddToCart = onRecommendedAddToCart,
                    onDeliveryClick = onDeliveryClick,
                )
                // The variant picker and the realtime count appear only when product details are
                // present, and the picker also needs non-null variants.
                productDetails?.let { productDetailsData ->
                    productDetailsData.variants?.let { variants ->
                        val pdpVariants = PdpVariantsUiModel(
                            variants = VariantsUiModel(
                                variants.colors?.mapNotNull { variantColor ->
                                    variantColor.sku?.let { sku ->
                                        val image = variantColor.image
                                        val color = variantColor.color
                                        val hex = color?.hex
                                        var colorInt: Int? = null
                                        // A missing or malformed hex value is reported and leaves the color unset
                                        try {
                                            colorInt = android.graphics.Color.parseColor(hex)
                                        } catch (e: Exception) {
                                            val exception = IllegalArgumentException(
                                                "Failed to process color ${hex} with sku $sku"
                                            )
                                            ErrorReporter.getInstance().report(exception)
                                        }
                                        // color is null when parsing failed, so the swatch still
                                        // appears with its sku, image, code name and availability.
                                        VariantColorUiModel(
                                            sku = sku,
                                            image = image,
                                            color = colorInt,
                                            name = color?.code,
                                            available = variantColor.available,
                                            uri = variantColor.uri,
                                        )
                                    }
                                },
                                attributes = variants.attributes
                            ),
                            activeSku = productDetailsData.color,
                            productSku = productDetailsData.sku
                        )
                        // The picker compares activeSku, taken from the product's color field,
                        // with each variant's sku. It reports the chosen variant sku through
                        // onAttributeSelected.
                        VariantsView(
                            uiModel = pdpVariants,
                            uiConstants = variantsUiConstants,
                            onAttributeSelected = onAttributeSelected,
                            productSku = productDetailsData.sku
                        )
                    }
                    // Only positive counts are shown: 0 or a negative value hides the view, and 3
                    // displays it.
                    productDetailsData.realtimeViewCount?.takeIf { count -> count > 0 }?.let {
                        RealtimeViewCount(realtimeViewCount = it)
                    }
                }

                // The short info block is rendered even when productDetails is null, because it
                // reads its own shortInfo model.
                PdpShortInfo(model = promoUi.shortInfo,
                    tradeInWidgetData = tradeInWidget,
                    isEnableTradeIn = isTradeInEnabled == true,
                    servicesCountAndSum = servicesCountAndSum,
                    onServiceSelected = onServiceSelected,
                    onShortInfoAction = onShortInfoAction,
                    onAddToCart = onAddToCart,
                    onBuyNow = onBuyNow,
                    onShare = onShare,
                    networkConfig = networkConfig,
                    onFavoriteToggle = onFavoriteToggle,
                    onTradeInClick = onTradeInClick,
                    onPickupClick = onPickupClick)

                // Promo navigation elements always come last in the column.
                pdpNavElementsPromoteExpress(
                    navElements = promoUi.navElements,
                    onCopy = onCopy,
                    onCodeApplied = onCodeApplied,
                    onClose = onClose
                )
            }
        }
    }
}
