/*
 * Returns a handler that calls the fragment's navigateToCartTradeIn.
 */
package kz.lanvotia.mobile.screens.productDetails

fun ProductDetailsFragment.AirbaFreshNavigateToCartTradeInAction(): () -> Unit {
    return { navigateToCartTradeIn() }
}
