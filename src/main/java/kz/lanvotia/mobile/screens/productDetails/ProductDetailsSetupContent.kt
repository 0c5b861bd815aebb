/*
 * Installs the product details Compose screen into a ComposeView, wrapped in PDSTheme. Every
 * callback and the variantsUiConstants value pass through unchanged to ProductDetailsUI. The host
 * fragment or activity therefore supplies all behavior, and this function only wires it in.
 * Calling it again replaces whatever content the view already had.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.ui.platform.ComposeView
import callbacks.CursorFactoryFunction
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import app.productdetails.VariantsUiConstants

public fun ComposeView.setupProductDetails(
    onBackClick: () -> Unit,
    onImageClick: (Int) -> Unit,
    onShareClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onReviewsClick: () -> Unit,
    onVariantSelected: CursorFactoryFunction<String, String, String, String, Unit>,
    onCompareChange: (Boolean) -> Unit,
    onCreditClick: () -> Unit,
    onRecommendedProductClick: (RecommendedProductDetailsUI) -> Unit,
    onDeliveryClick: () -> Unit,
    onRecommendedProductAddToCart: (RecommendedProductDetailsUI) -> Unit,
    onStoresClick: () -> Unit,
    onCharacteristicsClick: () -> Unit,
    onDescriptionClick: () -> Unit,
    onServiceChange: (ProductCC, Boolean) -> Unit,
    onLinkClick: (String, String) -> Unit,
    onCopyClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    onPromoClick: (String) -> Unit,
    variantsUiConstants: VariantsUiConstants,
    onSellerClick: (String) -> Unit,
    onAddToCartClick: () -> Unit,
) {
    // The lambda runs when the view composes, so these callbacks are captured now and invoked
    // later by the UI.
    setContent {
        PDSTheme {
            // Arguments are positional. Many of them share the type () -> Unit, so a parameter
            // order that no longer matches ProductDetailsUI would silently swap handlers without a
            // compile error.
            ProductDetailsUI(
                onBackClick,
                onImageClick,
                onShareClick,
                onFavoriteClick,
                onReviewsClick,
                onVariantSelected,
                onCompareChange,
                onCreditClick,
                onRecommendedProductClick,
                onDeliveryClick,
                onRecommendedProductAddToCart,
                onStoresClick,
                onCharacteristicsClick,
                onDescriptionClick,
                onServiceChange,
                onLinkClick,
                onCopyClick,
                onPhoneClick,
                onPromoClick,
                variantsUiConstants,
                onSellerClick,
                onAddToCartClick,
            )
        }
    }
}
