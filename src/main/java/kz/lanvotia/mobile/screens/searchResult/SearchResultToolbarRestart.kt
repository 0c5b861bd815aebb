/*
 * Composable wrapper that renders the fragment's own SearchResultToolbar when invoked.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.compose.runtime.Composable

class SearchResultToolbarRestart(
    private val fragment: SearchResultFragment
) {

    @Composable
    operator fun invoke() {
        fragment.SearchResultToolbar()
    }


}
