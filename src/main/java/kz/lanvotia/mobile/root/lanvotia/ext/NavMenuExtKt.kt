/*
 * This extension wires the bottom navigation of SuperAppLanvotiaFragment to a NavController. It
 * keeps the profile item in step with authorization, connects item selection and reselection to
 * navigation, and attaches the cart badge observer, the destination listener and the welcome
 * result listener. It also hosts the cart banner composable. A single MutableStateFlow created
 * here is shared: BottomNavMenuListener writes destination ids into it, and BottomSheetCartWrapper
 * reads them. updateProfileMenuItem swaps the profile item's title and icon according to
 * authorization.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import crash.CrashLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import androidx.navigation.ui.setupWithNavController
import androidx.navigation.NavController
import app.menu.DeeplinkResultListener

fun SuperAppLanvotiaFragment.setupBottomNavMenu(navController: NavController) {
    // Collection runs in the view lifecycle's scope, so it stops when the fragment's view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        mainActivityViewModel.isAuthorized.collect { isAuthorized ->
            binding.bottomNavView.updateProfileMenuItem(isAuthorized)
        }
    }
    try {
        // A failure here is only recorded, and the rest of the setup still runs.
        binding.bottomNavView.setupWithNavController(navController)
    } catch (e: Exception) {
        CrashLogger.getInstance().recordException(e)
    }
    binding.bottomNavView.setOnItemReselectedListener { item ->
        when (item.itemId) {
            // Reselecting the cart item deliberately does nothing.
            R.id.menu_cart -> {
            }
            else -> {
                // On the start destination, everything above it is popped and the start entry is
                // kept. Anywhere else, the start destination and everything above it are popped,
                // and a new start entry is navigated to.
                when (navController.currentDestination?.id) {
                    navController.graph.startDestinationId -> {
                        navController.popBackStack(
                            navController.graph.startDestinationId,
                            false,
                        )
                    }
                    else -> {
                        navController.navigate(
                            navController.graph.startDestinationId,
                            args = null,
                            navOptions =
                            NavOptions.Builder()
                                .setPopUpTo(navController.graph.startDestinationId, true)
                                .build(),
                        )
                    }
                }
            }
        }
    }

    mainActivityViewModel.cart
        .observe(viewLifecycleOwner, CartBadgeObserver(this, navController))

    // This uses the fragment's lifecycle scope, not the view lifecycle's scope used above.
    lifecycleScope.launch {
        showOnBoarding()
    }
    // The flow holds mainFragment until BottomNavMenuListener writes the first real destination.
    val currentDestination = MutableStateFlow(R.id.mainFragment)
    navController.addOnDestinationChangedListener(
        BottomNavMenuListener(
            currentDestination,
            this@setupBottomNavMenu,
        ),
    )

    // Child fragment results under this key go to DeeplinkResultListener, tied to this fragment's
    // lifecycle.
    childFragmentManager.setFragmentResultListener(
        "WELCOME_ACTIVITY_RESULT",
        this,
        DeeplinkResultListener(this),
    )

    // The register action simulates a tap on the profile item, so it takes the same navigation
    // path as a user's tap.
    binding.bannerRunningLine.setPDSContent {
        BottomSheetCartWrapper(
            destinationIdState = currentDestination,
            fragment = this,
            openRegisterFun = {
                binding.bottomNavView.findViewById<BottomNavigationItemView>(R.id.unauthorizedFragment)
                    ?.performClick()
            },
        )
    }
}

fun BottomNavigationView.updateProfileMenuItem(isAuthorized: Boolean) {
    menu.findItem(R.id.unauthorizedFragment).apply {
        title = context.getString(if (isAuthorized) R.string.menu_profile else R.string.menu_profile_in)
        setIcon(if (isAuthorized) R.drawable.ic_profile_fragment else R.drawable.ic_profile_in)
    }
}
