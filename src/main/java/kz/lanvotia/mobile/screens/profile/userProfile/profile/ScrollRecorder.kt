/*
 * Passes each scroll offset change to the fragment's recordScroll until the calling coroutine is
 * cancelled.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import kz.lanvotia.ui.utils.recordScroll

class ScrollRecorder(
    private val scrollState: ScrollState,
    private val fragment: ProfileFragment,
) {

    suspend fun run() {
        // collect suspends indefinitely, so run() only ends when cancelled.
        snapshotFlow { scrollState.value }.collect {
            fragment.recordScroll(it)
        }
    }
}
