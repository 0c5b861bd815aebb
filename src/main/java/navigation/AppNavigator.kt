package navigation

/**
 * The navigator the profile page holds (the first commit's injector hands it the profile's event
 * tracker); the page calls none of its members.
 */
interface AppNavigator
