/*
 * Private composable wrapper that forwards the category list, three click callbacks, a modifier
 * and a descriptions-shown callback to ServicesAndInstallations in the same order and returns its
 * result. The modifier has no default here, so every caller must supply one. onItemClick receives
 * a whole service item, while onPageClick and onInfoClick receive strings.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi

@Composable
private fun ServicesAndInstallationsUpdate(
    categories: ImmutableList<CategoryServicesAndInstallationUi>,
    onItemClick: (CartServiceItem) -> Unit,
    onPageClick: (String) -> Unit,
    onInfoClick: (String) -> Unit,
    modifier: Modifier,
    onDescriptionsShown: (Int, List<String>) -> Unit
) = ServicesAndInstallations(
    categories,
    onItemClick,
    onPageClick,
    onInfoClick,
    modifier,
    onDescriptionsShown
)
