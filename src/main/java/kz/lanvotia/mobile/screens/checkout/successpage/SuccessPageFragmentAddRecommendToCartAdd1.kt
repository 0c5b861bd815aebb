/*
 * Handles a cart resource for a recommended product. While the resource is loading, the callback
 * returns true and does nothing else. Otherwise it passes the resource's list data to
 * addToCartFromList with one of two sets of three case handlers, chosen by the product's preorder
 * flag, and returns false.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.utils.addToCartFromList
import app.network.api.Resource

class SuccessPageFragmentAddRecommendToCartAdd1(
    private val product: ProductCC?,
    private val fragment: SuccessPageFragment
) : (Resource<*>) -> Boolean {
    override fun invoke(productCartResource: Resource<*>): Boolean {
        val status = productCartResource.status
        // Null data stays null here and is replaced with an empty list in each call below.
        val data = productCartResource.data as List<*>?
        if (status == Status.LOADING) {
            return true
        }
        // A missing preorder flag is handled like a regular product
        if (product?.isPreorder != true) {
            addToCartFromList(
                fragment.requireActivity(),
                product,
                data ?: emptyList<Any>(),
                SuccessPageFragmentRecommendNonPreorderCase1(product, fragment),
                SuccessPageFragmentRecommendNonPreorderCase2(fragment),
                SuccessPageFragmentRecommendNonPreorderCase3(fragment)
            )
        } else {
            // Only a product whose isPreorder is exactly true reaches this branch.
            addToCartFromList(
                fragment.requireActivity(),
                product,
                data ?: emptyList<Any>(),
                SuccessPageFragmentRecommendPreorderCase1(fragment),
                SuccessPageFragmentRecommendPreorderCase2(fragment),
                SuccessPageFragmentRecommendPreorderCase3(fragment)
            )
        }
        return false
    }
}
