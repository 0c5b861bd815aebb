/*
 * Wraps ProductDetailsViewModel.onDeleteAll as a no-argument function so it can be handed out as a
 * callback.
 */
package kz.lanvotia.mobile.screens.productDetails

class DeleteAllAction(
    private val viewModel: ProductDetailsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onDeleteAll()
    }
}
