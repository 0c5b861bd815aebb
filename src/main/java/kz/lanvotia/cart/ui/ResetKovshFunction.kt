/*
 * Clears isSelected on every item of every nested group in kovshInfoState by replacing the value
 * with a copy; a null value stays null.
 */
package kz.lanvotia.cart.ui

internal class ResetKovshFunction(
    private val viewModel: CartNewViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.kovshInfoState.apply {
            val current = value
            value = current?.copy(
                items = current.items.map {
                    it.map {
                        it.copy(isSelected = false)
                    }
                }
            )
        }
    }
}
