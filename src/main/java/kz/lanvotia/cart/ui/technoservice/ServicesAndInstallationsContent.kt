/*
 * Wraps a call to ServicesAndInstallations as a composable function object that holds the
 * categories, the three click callbacks, the modifier and the tab callback. Invoking it composes
 * ServicesAndInstallations with those stored values, each passed to the parameter of the same
 * name.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import collections.StableList
import kotlin.Unit
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

private class ServicesAndInstallationsContent(
    private val categories: StableList<CategoryServicesAndInstallationUi>,
    private val onServiceClick: (CartServiceItem) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onPhoneClick: (String) -> Unit,
    private val modifier: Modifier,
    private val onTabSelected: (Int, List<String>) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : @Composable () -> Unit {
    /**
     * Marked composable, so invoke can run only during composition, which is where
     * ServicesAndInstallations may be called.
     */
    @Composable
    override fun invoke() {
        ServicesAndInstallations(
            categories = categories,
            onServiceClick = onServiceClick,
            onLinkClick = onLinkClick,
            onPhoneClick = onPhoneClick,
            modifier = modifier,
            onTabSelected = onTabSelected,
        )
    }
}
