/*
 * Private composable wrapper that passes its tab list, selection callback and modifier unchanged
 * to ContentTabPager and returns its result.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

@Composable
private fun ContentTabPagerContentUpdate(
    tabs: ImmutableList<CartServiceItem>,
    onTabSelected: (index: Int) -> Unit,
    modifier: Modifier
) = ContentTabPager(tabs, onTabSelected, modifier)
