package navigator

import androidx.navigation.NavController
import common.ProductDetailsNavigation

/** Opens a reviewed product's page (from the user's reviews screen). */
object ProductReviewNavigator {
    fun navigate(navController: NavController, args: ProductDetailsNavigation) = navController.navigate(args)
}
