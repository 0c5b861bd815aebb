/*
 * Places the search bar inside ItemBox as a lazy grid item. A tap calls the fragment's
 * navigateToSearchFragment through a bound method reference.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import kz.lanvotia.mobile.screens.mainnew.components.SearchContainer

private class SearchSection(
    private val fragment: MainNewFragment
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        ItemBox {
            SearchContainer(
                navigateToSearchFragment = fragment::navigateToSearchFragment
            )
        }
    }
}
