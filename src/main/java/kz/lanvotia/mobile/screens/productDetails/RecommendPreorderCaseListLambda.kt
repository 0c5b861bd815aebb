package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.domain.models.products.ProductCC

internal class RecommendPreorderCaseListLambda(
    private val fragment: ProductDetailsFragment
) : (ProductCC, List<ProductCC>?) -> Any? {
    override fun invoke(product: ProductCC, cart: List<ProductCC>?): Any? {
        // A null cart is treated as empty, so the product is combined with an empty list rather
        // than skipped.
        return fragment.mainActivityViewModel.cartContentState.combine(
            cartCCList = cart.orEmpty(),
            product = product
        )
    }
}
