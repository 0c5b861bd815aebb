package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Navigates [navController] along [directions]. */
fun navigate(navController: NavController, directions: NavDirections) = navController.navigate(directions)
