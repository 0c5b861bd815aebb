/*
 * Renders the service list of one category as a lazy list item by handing its items and callbacks
 * to ServicesContent with a full-width modifier. The click, link and feature callbacks are passed
 * through unchanged, so this class keeps no state of its own.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi

private class CategoryServices(
    private val category: CategoryServicesAndInstallationUi,
    private val onServiceClick: (CartServiceItem) -> Unit,
    private val onUrlClick: (String) -> Unit,
    private val onFeatureSelected: (Int, List<String>) -> Unit
) : Function3<LazyItemScope?, Composer?, Int, Unit> {

    override fun invoke(
        p1: LazyItemScope?,
        p2: Composer?,
        p3: Int
    ) {
        // Every category passed here must be a TechnoserviceCategory, whatever its ServiceCategory
        // value, because the cast throws for any other subtype.
        ServicesContent(
            items = (category as CategoryServicesAndInstallationUi.TechnoserviceCategory).items,
            onServiceClick = onServiceClick,
            onUrlClick = onUrlClick,
            modifier = Modifier.fillMaxWidth(),
            onFeatureSelected = onFeatureSelected
        )
    }
}
