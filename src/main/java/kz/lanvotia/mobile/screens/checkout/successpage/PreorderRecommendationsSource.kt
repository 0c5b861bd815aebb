/*
 * Requests recommendations for the given products, with null meaning an empty list, and passes the
 * first argument as the screen.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import kz.lanvotia.domain.models.products.ProductCC

    class PreorderRecommendationsSource(private val fragment: SuccessPageFragment) :
    Function2<ProductCC?, List<ProductCC>?, Any?> {
    override fun invoke(p1: ProductCC?, p2: List<ProductCC>?): Any? {
        return fragment.mainActivityViewModel.value.recommendation.getRecommendations(products = p2.orEmpty(), screen = p1)
    }
}
