package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope

/** The presents' submission (SubmitKovshFunction) as the block it launches: the chosen presents put into the cart. */
internal class SubmitKovshBlock(
    private val viewModel: CartNewViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitKovshSuspend()
    }
}
