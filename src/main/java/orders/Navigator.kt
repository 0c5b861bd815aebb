package orders

import androidx.fragment.app.Fragment

/**
 * The super app's orders navigation (made by app.navigation.SuperAppNavigator): each client's own
 * order history, opened from the given screen.
 */
interface Navigator {
    /** Fresh's order history (its web page). */
    fun navigateToHistory(fragment: Fragment)

    /** Airba's purchases (its web page). */
    fun navigateToPurchases(fragment: Fragment)

    /** The shop's order history. */
    fun navigateToOrderHistory(fragment: Fragment)
}
