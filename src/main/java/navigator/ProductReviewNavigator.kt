package navigator

import androidx.navigation.NavController
import common.ProductDetailsNavigation

/** Opens a reviewed product's page (written: the user's reviews screen calls it, no file held it). */
object ProductReviewNavigator {
    fun navigate(navController: NavController, args: ProductDetailsNavigation) = navController.navigate(args)
}
