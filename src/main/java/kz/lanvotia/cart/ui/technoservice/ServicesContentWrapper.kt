/*
 * Holds service items and their callbacks as a composable function object that composes
 * ServicesContent when invoked. Unlike ServicesAndInstallationsContent, it takes the items list
 * directly and has no phone callback.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import collections.StableList
import kotlin.Unit
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

private class ServicesContentWrapper(
    private val items: StableList<CartServiceItem>,
    private val onServiceClick: (CartServiceItem) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val modifier: Modifier,
    private val onTabSelected: (Int, List<String>) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : @Composable () -> Unit {

    /**
     * Composable, so it can run only inside composition, and it passes items, both click
     * callbacks, the modifier and the tab callback through unchanged.
     */
    @Composable
    override fun invoke() {
        ServicesContent(
            items = items,
            onServiceClick = onServiceClick,
            onLinkClick = onLinkClick,
            modifier = modifier,
            onTabSelected = onTabSelected,
        )
    }
}
