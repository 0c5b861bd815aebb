package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

internal class ReceiptDownloadCoroutine(
    private val fragment: OrdersDetailsFragment
) {
    /**
     * The view lifecycle owner is read here, when start is called, so it must be called after the
     * view is created.
     */
    fun start() {
        val flow = fragment.viewModel.receiptSharedFlow
        val scope = fragment.lifecycleScope
        val owner = fragment.viewLifecycleOwner
        // Launching in the fragment scope while repeating on the view lifecycle keeps one
        // collector per view instance.
        scope.launch {
            ReceiptRepeatLambda(owner, flow, fragment).run()
        }
    }
}
