package navigation

/**
 * Jetpack Navigation's types under the names the code imports them by.
 */
typealias AppNavController = androidx.navigation.NavController

typealias NavDirections = androidx.navigation.NavDirections

typealias NavArgs = androidx.navigation.NavArgs
