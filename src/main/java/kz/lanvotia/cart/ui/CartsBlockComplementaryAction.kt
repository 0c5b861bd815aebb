/*
 * Adapts the cart view model into a one-argument callback that passes a complementary item to
 * onAddComplementary.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.domain.models.cartui.ProductCart

internal class CartsBlockComplementaryAction(
    private val viewModel: CartNewViewModel,
) : Function1<ProductCart.Complementary, Unit> {
    override fun invoke(complementary: ProductCart.Complementary) {
        viewModel.onAddComplementary(complementary)
    }
}
