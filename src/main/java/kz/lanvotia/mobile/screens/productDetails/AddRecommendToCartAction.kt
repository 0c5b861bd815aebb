/*
 * Starts adding a product to the cart once a promotions resource has finished loading. The
 * resource data becomes the promotion list, and the product's preorder flag picks which set of
 * fragment callbacks goes to addToCartFromList.
 */
package kz.lanvotia.mobile.screens.productDetails

import app.network.api.Resource
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.utils.addToCartFromList

@Suppress("ktlint")
internal class AddRecommendToCartAction(private val product: ProductCC?, private val fragment: ProductDetailsFragment) : (Resource<*>) -> Boolean {

    override fun invoke(resource: Resource<*>): Boolean {
        // While the status is LOADING it returns true and adds nothing; any other status goes on
        // and ends by returning false.
        if (resource.status == Status.LOADING) return true

        val productValuta = product?.isPreorder
        // This is an unchecked cast of the data to a nullable list of Promotion; null data becomes
        // an empty list on the next line.
        @Suppress("UNCHECKED_CAST") val types = resource.data as List<Promotion>?
        val list = types ?: emptyList()

        // Only an isPreorder value of true takes the preorder branch. False, null, or a null
        // product all fall through to the else branch.
        if (productValuta != null && productValuta != false) {
            val activity = fragment.requireActivity()
            
            activity.addToCartFromList(
                product,
                list,
                RecommendPreorderCaseListLambda(fragment),
                RecommendPreorderCaseErrorLambda(fragment),
                RecommendPreorderCaseCartLambda(fragment),
            )
        } else {
            val activity = fragment.requireActivity()

            activity.addToCartFromList(
                product,
                list,
                RecommendNonPreorderCase(fragment, product),
                RecommendNonPreorderCaseErrorLambda(fragment),
                RecommendNonPreorderCaseNavigateLambda(fragment),
            )
        }
        return false
    }
}
