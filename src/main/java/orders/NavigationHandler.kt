package orders

/** The orders' navigation handler (app.navigation.EmptyNavigationHandler); no caller names a member. */
interface NavigationHandler
