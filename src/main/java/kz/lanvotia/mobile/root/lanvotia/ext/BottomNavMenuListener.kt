/*
 * On each destination change, this listener writes the current destination id into the shared
 * currentDestination flow, which setupBottomNavMenu also hands to BottomSheetCartWrapper. It sends
 * a catalog_click event to two analytics providers when the catalog item is checked and the
 * catalog destination is reached. It also sets which menu items are enabled and refreshes the
 * profile item from the current authorization value.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import android.os.Bundle
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.event.EventData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

class BottomNavMenuListener(
    private val currentDestination: MutableStateFlow<Int>,
    private val fragment: SuperAppLanvotiaFragment,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // If the controller has no current destination, mainFragment is used as the fallback id.
        val currentDestId = controller.currentDestination?.id ?: R.id.mainFragment
        currentDestination.value = currentDestId
        fragment.binding.bottomNavView.menu.forEach { menuItem ->
            if (menuItem.itemId == R.id.catalogFragment &&
                menuItem.isChecked &&
                destination.id == R.id.catalogFragment
            ) {
                fragment.uiConfig.analytics.track(
                    data = EventData("catalog_click"),
                    destinations = listOf(ProviderEnum.FIREBASE, ProviderEnum.APPMETRICA),
                )
            }
            // The item of the current destination is disabled, the main item always stays enabled
            if (menuItem.itemId != R.id.mainFragment) {
                // For example, on the catalog destination the catalog item is disabled and every
                // other item is enabled. If there is no current destination, every item is
                // enabled.
                menuItem.isEnabled = menuItem.itemId != controller.currentDestination?.id
            }
        }
        // isAuthorized is read once as a snapshot here; the continuous collection lives in
        // setupBottomNavMenu.
        fragment.lifecycleScope.launch {
            fragment.binding.bottomNavView.updateProfileMenuItem(
                fragment.mainActivityViewModel.isAuthorized.value,
            )
        }
    }
}
