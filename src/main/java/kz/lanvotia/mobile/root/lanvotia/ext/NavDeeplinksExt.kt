/*
 * Passes a deeplink screen to LinkerNavigator with the fragment's nav controller, context and
 * login state. The call runs in a coroutine on the fragment's lifecycle scope, so login state is
 * read when it runs.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import androidx.lifecycle.lifecycleScope
import app.core.LinkerNavigator
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

fun SuperAppLanvotiaFragment.handleDeeplink(linkerScreen: LinkerScreen) {
    lifecycleScope.launch {
        LinkerNavigator.redirectNewScreen(
            navController = getNavController(),
            screen = linkerScreen,
            requireContext(),
            authState = mainActivityViewModel.isLoggedIn()
        )
    }
}
