/*
 * Adds a product to the cart through the main activity's cart actions and maps the result to a
 * LiveData of a success flag.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kz.lanvotia.domain.models.products.ProductCC
import app.network.api.Resource

    class NonPreorderRecommendationsSource(
    private val fragment: SuccessPageFragment,
    private val itemViewModel: ProductCC?
) :
    Function2<ProductCC?, List<ProductCC>?, LiveData<Resource<Boolean>>> {
    override fun invoke(p1: ProductCC?, p2: List<ProductCC>?): LiveData<Resource<Boolean>> {
        // A null product still triggers the call, with an empty SKU and type; a null option list
        // becomes an empty list.
        val sku = p1?.sku.orEmpty()
        val type = p1?.type
        val source = fragment.mainActivityViewModel.cartActions.addProductWithOptions(sku, type.orEmpty(), null, p2.orEmpty(), product = itemViewModel)
        return source.map(NonPreorderResponseMapper)
    }
}
