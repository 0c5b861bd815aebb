/*
 * The root fragment's view model loads the city first, then notifications.
 */
package kz.lanvotia.mobile.root.root

fun RootFragment.loadRootContent() {
    viewModel.loadCity()
    viewModel.loadNotifications()
}
