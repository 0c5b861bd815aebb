/*
 * Serves as the page content lambda for a Compose pager. For each page index the pager composes,
 * it calls servicesContentContainer with the full category list and that index, and every page
 * shares the same callbacks.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import collections.StableList
import kotlin.Unit
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

private class ServicesPagerContent(
    private val categories: StableList<CategoryServicesAndInstallationUi>,
    private val onServiceClick: (CartServiceItem) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onPhoneClick: (String) -> Unit,
    private val onTabSelected: (Int, List<String>) -> Unit,
) : @Composable PagerScope.(Int) -> Unit {

    /**
     * The PagerScope receiver arrives as the first parameter. Only categories, pageIndex and the
     * callbacks go on to servicesContentContainer, so page 1 receives the same list as page 0 and
     * differs only in its index.
     */
    @Composable
    override fun invoke(pagerScope: PagerScope, pageIndex: Int) {
        servicesContentContainer(
            categories = categories,
            pageIndex = pageIndex,
            onServiceClick = onServiceClick,
            onLinkClick = onLinkClick,
            onPhoneClick = onPhoneClick,
            onTabSelected = onTabSelected,
        )
    }
}
