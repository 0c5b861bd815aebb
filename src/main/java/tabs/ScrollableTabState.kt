/*
 * Bundles a ScrollState and CoroutineScope with lastTab, a tab index that stays null until set.
 */
package tabs

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class ScrollableTabState(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope,
) {
    var lastTab: Int? = null
}
