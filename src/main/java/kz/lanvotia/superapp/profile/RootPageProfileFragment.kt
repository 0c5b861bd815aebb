/*
 * Shows the profile root page as Compose content and turns its callbacks into navigation. The
 * notification tap and the main-block items go through the injected navigator, with this fragment
 * as the source. Back and the seen callback both step up the navigation stack.
 */
package kz.lanvotia.superapp.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import javax.inject.Inject
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import app.destination.Destination as MainBlockNavigationUi
import navigation.SuperAppNavigator

class RootPageProfileFragment() : BaseFragment() {
    /**
     * Read only inside the click handlers, so it must be set before the user can tap anything.
     */
    @Inject
    lateinit var navigator: SuperAppNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContent {
            RootPage(
                onNotificationClick = {
                    navigator.openNotifications(
                        this@RootPageProfileFragment
                    )
                },
                onItemClick = ::navigateMainBlock,
                onBackClick = findNavController()::navigateUp,
                onSeen = findNavController()::navigateUp
            )
        }
    }

    /**
     * Sends each main-block destination to its own navigator screen, passing this fragment along.
     */
    private fun navigateMainBlock(destination: MainBlockNavigationUi) {
        when (destination) {
            MainBlockNavigationUi.MyData -> {
                navigator.openEditProfile(this)
            }

            MainBlockNavigationUi.MyOrders -> {
                navigator.openOrders(this)
            }
            MainBlockNavigationUi.Address -> {
                navigator.openSavedAddresses(this)
            }
            MainBlockNavigationUi.AirbaBonuses -> {
                navigator.openBonuses(this)
            }
        }
    }
}
