/*
 * Events the cart screen receives: wish-list added, shared cart shown, URL opened.
 */
package kz.lanvotia.cart.ui

sealed interface CartEvent {
    data object AddedToWishList : CartEvent
    data object ShowSharedCart : CartEvent
    class OpenUrl(val url: String) : CartEvent

}
