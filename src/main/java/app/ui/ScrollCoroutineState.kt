/*
 * Pairs a Compose scroll state with a coroutine scope and an optional pending index that starts as
 * null.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollCoroutineState(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope
) {
    var pendingIndex: Int? = null
}
