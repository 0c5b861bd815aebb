/*
 * Zero-argument callback that asks the cart view model to delete the selected products.
 */
package kz.lanvotia.cart.ui

internal class CartsBlockDeleteSelectedAction(
    private val viewModel: CartNewViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.deleteSelectedProducts()
    }
}
