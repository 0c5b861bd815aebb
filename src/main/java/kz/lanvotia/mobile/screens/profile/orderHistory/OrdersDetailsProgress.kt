package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects paymentStatusFlow into a progress-visibility collector while the fragment is at least
 * STARTED, restarting collection whenever it returns to STARTED.
 */
internal suspend fun OrdersDetailsFragment.observeProgress() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        getModel().paymentStatusFlow.collect(ProgressVisibilityCollector(this@observeProgress))
    }
}
