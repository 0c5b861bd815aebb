package navigation

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates by the action or destination [resId] unless the current destination can't reach it any
 * more (a second tap while the first one's navigation already left the screen), which it ignores.
 */
fun NavController.navigateSafely(resId: Int, args: Bundle? = null) {
    val current = currentDestination ?: return
    if (current.getAction(resId) == null && graph.findNode(resId) == null) return
    navigate(resId, args)
}
