/*
 * Runs a flow's collection for its side effects only while the fragment is resumed.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> OnePageCheckoutFragment.collectWhenResumed(flow: Flow<T>) {
    lifecycleScope.launch {
        // Collection is cancelled on leaving RESUMED and restarted on each return to it.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collect(ResumedStringCollector<T>())
        }
    }
}
