/*
 * Adds the rows for the one entry of items at position index to a LazyListScope when invoked. A
 * Services entry gets a header row, then one services row. An Installments entry gets one row per
 * group. Every entry, of whatever type, ends with a footer row whose about text and click handler
 * depend on its category.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi.Installments
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi.ServiceCategory
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi.Services
import app.res.ServiceResIds

/**
 * Can be passed wherever a (LazyListScope) -> Unit is expected. index must lie within items, or
 * the lookup throws.
 */
internal class ServicesContentLazyColumn(
    val items: ImmutableList<CategoryServicesAndInstallationUi>,
    private val index: Int,
    private val onServiceSelected: (CartServiceItem) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onOptionsChanged: (Int, List<String>) -> Unit,
    private val onAboutClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val item = items[index]

        if (item is Services) {
            lazyColumn.item {
                servicesHeader(item)
            }
        }

        if (item is Installments) {
            // The lambda's index shadows the class field and runs over the groups, so three groups
            // give three rows and no groups give none.
            lazyColumn.items(
                count = item.groups.size,
            ) { index ->
                servicesContent(
                    item = item.groups[index],
                    onServiceSelected = onServiceSelected,
                    onLinkClick = onLinkClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        } else if (item is Services) {
            lazyColumn.item {
                servicesItem(
                    item = item,
                    onServiceSelected = onServiceSelected,
                    onLinkClick = onLinkClick,
                    onOptionsChanged = onOptionsChanged
                )
            }
        }
        lazyColumn.item {
            val item = items[index]
            // Covers all three categories. INSTALLMENTS gets an empty string instead of a resource
            // lookup.
            val about = when (item.category) {
                ServiceCategory.INSTALLMENTS -> ""
                ServiceCategory.TECHNOSERVICE -> stringResource(ServiceResIds.techno_service_about_link)
                ServiceCategory.TECHNOSERVICEPLUS -> stringResource(ServiceResIds.techno_service_plus_about)
            }

            // Keyed on category, title and callback, so the handler is only rebuilt when one of
            // them changes.
            val clickEvent = remember(item.category, item.title, onAboutClick) {
                serviceLinkClick(
                    serviceCategory = item.category,
                    serviceTitle = item.title,
                    onAboutClick,
                )
            }

            serviceInfoFooter(
                about = about,
                onAboutClick = clickEvent,
            )
        }
    }
}
