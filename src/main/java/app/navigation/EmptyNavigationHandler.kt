/*
 * Implements NavigationHandler with an empty body, so every member comes from the interface's own
 * defaults.
 */
package app.navigation

import orders.NavigationHandler

class EmptyNavigationHandler: NavigationHandler
