/*
 * Draws a read-only search field in the search-result toolbar. Tapping it opens the search screen
 * with the current query and pops the result screen, inclusive, from the back stack.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.search.PDSProductSearchChangeless

class SearchResultToolbarContent(
    private val fragment: SearchResultFragment,
) {

    @Composable
    operator fun invoke() {
        // When a category is chosen the field shows empty text, but navigation still passes
        // getSearchQuery().
        val searchLine = if (!fragment.isCategoryChosen) fragment.getSearchQuery() else ""
        PDSProductSearchChangeless(
            searchText = searchLine,
            navigate = {
                fragment.findNavController().navigate(
                    resId = R.id.searchFragment,
                    args = bundleOf("query" to fragment.getSearchQuery()),
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.searchResultFragment, true).build()
                )
            },
        )
    }


}
