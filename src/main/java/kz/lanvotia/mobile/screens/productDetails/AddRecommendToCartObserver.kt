/*
 * Watches Event2 values and runs the fragment's addRecommendToCartObserver for this product when
 * an event carries true.
 */
package kz.lanvotia.mobile.screens.productDetails

import event.Event2
import kz.lanvotia.domain.models.products.ProductCC

@Suppress("ktlint")
internal class AddRecommendToCartObserver(private val product: ProductCC, private val fragment: ProductDetailsFragment) : (Event2<*>) -> Unit {

    override fun invoke(event: Event2<*>) {
        val bool = event.content

        // The content is untyped, so false, null or any non-Boolean value does nothing.
        if (bool == true) {
            ProductDetailsFragment.addRecommendToCartObserver(product, fragment)
        }
    }
}
