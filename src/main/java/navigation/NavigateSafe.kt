package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates unless the current destination can't reach [directions] any more (a second tap
 * while the first one's navigation already left the screen), which it then ignores.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    val current = currentDestination ?: return
    if (current.getAction(directions.actionId) == null && graph.findNode(directions.actionId) == null) return
    navigate(directions)
}
