/*
 * Adds a recommended product as a preorder through the activity view model's preorderActions and
 * returns the LiveData with the cart result. A null promotion list becomes empty; a null product
 * is passed on as is.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.LiveData
import app.network.api.Resource
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC

internal class RecommendPreorderCaseListLambda(
    private val fragment: ProductDetailsFragment
) : (ProductCC?, List<Promotion>?) -> LiveData<Resource<Cart>> {
    override fun invoke(product: ProductCC?, cart: List<Promotion>?): LiveData<Resource<Cart>> {
        return fragment.mainActivityViewModel.preorderActions.addPreOrder(cart.orEmpty(), product)
    }
}
