package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

import download.PdfFiles as PdfDownloadState

internal class ReceiptRepeatLambda(
    private val owner: LifecycleOwner,
    private val flow: Flow<PdfDownloadState>,
    private val fragment: OrdersDetailsFragment
) {
    suspend fun run() {
        // Collection starts on each resume and is cancelled on pause, so no state touches the UI
        // while the screen is not resumed; a flow that does not replay may drop states emitted
        // meanwhile.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ReceiptCollectLambda(flow, fragment).run()
        }
    }
}
