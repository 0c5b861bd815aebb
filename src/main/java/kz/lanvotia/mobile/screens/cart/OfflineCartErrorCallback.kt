/*
 * An error callback that takes Unit, ignores it and does nothing.
 */
package kz.lanvotia.mobile.screens.cart

val offlineCartErrorCallback: (Unit) -> Unit = {}
