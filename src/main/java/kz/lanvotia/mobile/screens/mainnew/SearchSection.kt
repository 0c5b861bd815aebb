package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.runtime.Composable
import lazyitem.ItemScope
import kz.lanvotia.mobile.screens.mainnew.components.SearchContainer

/**
 * Search item that only hands the fragment's navigation function to the container and holds no
 * state of its own.
 */
private class SearchSection(
    private val fragment: MainNewFragment
) : @Composable (ItemScope) -> Unit {
    @Composable
    override fun invoke(scope: ItemScope) {
        ItemBox {
            SearchContainer(
                navigateToSearchFragment = fragment::navigateToSearchFragment
            )
        }
    }
}
