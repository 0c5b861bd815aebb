/*
 * Opens the choose-promotion bottom sheet, passing a copy of the chosen promotion and parent
 * product parameters: the page sku, the view model's isLoading flag and the sku of the given
 * ProductCC.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import bundles.BundleBuilder
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.productDetails.choosePromotions.ChoosePromotionsParentProductParams

class PromotionSelectedAction(
    private val fragment: ProductDetailsFragment
) : Function2<PromotionUIModel, ProductCC?, Unit> {
    override fun invoke(promotion: PromotionUIModel, cc: ProductCC?) {
        val promotionModel = promotion.copy()
        val sku = fragment.productDetails?.sku ?: ""

        val requestKey = fragment.productDetailsViewModel.isLoading
        // A null ProductCC, like missing product details above, gives an empty sku string rather
        // than failing.
        val product = cc?.sku ?: ""

        val args = BundleBuilder.build(
            "PROMOTION_KEY" to promotionModel,
            "PARENT_PRODUCT_KEY" to ChoosePromotionsParentProductParams(
                sku, requestKey, product
            )
        )

        fragment.findNavController().navigate(
            R.id.choosePromotionBottomSheetFragment,
            args
        )
    }
}
