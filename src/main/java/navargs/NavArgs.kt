package navargs

typealias NavArgs = androidx.navigation.NavArgs
