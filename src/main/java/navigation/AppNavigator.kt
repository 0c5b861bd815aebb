package navigation

/**
 * The navigator the profile page holds (AppFragmentInjector hands it the profile's event
 * tracker).
 */
interface AppNavigator
