/*
 * One-argument callback that forwards a Boolean to the view model's select.
 */
package kz.lanvotia.cart.ui

internal class CartsBlockSelectAction(
    private val viewModel: CartNewViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        viewModel.select(booleanValue)
    }
}
