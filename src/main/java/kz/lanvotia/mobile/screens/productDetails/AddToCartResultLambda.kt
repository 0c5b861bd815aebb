/*
 * Takes the cart content produced by an add-to-cart call and hands it to navigateFromCart with the
 * fragment's navigation controller.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.navigateFromCart

internal class AddToCartResultLambda(
    private val fragment: ProductDetailsFragment
) : (CartContentEntity) -> Unit {
    override fun invoke(result: CartContentEntity) {
        navigateFromCart(fragment.findNavController(), result)
    }
}
