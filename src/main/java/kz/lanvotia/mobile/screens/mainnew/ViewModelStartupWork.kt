/*
 * Asks the view model to check auth, then to load the city and notifications.
 */
package kz.lanvotia.mobile.screens.mainnew

internal fun MainNewFragment.startViewModelWork() {
    mainViewModel.checkAuth()
    mainViewModel.loadCity()
    mainViewModel.loadNotifications()
}
