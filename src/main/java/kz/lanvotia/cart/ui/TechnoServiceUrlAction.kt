/*
 * Passes a received URL, with the fragment, to the cart navigator's web-view navigation.
 */
package kz.lanvotia.cart.ui

internal class TechnoServiceUrlAction(
	private val fragment: CartNewFragment
) : Function1<String, Unit> {
	override operator fun invoke(url: String) {
		fragment.cartNewNavigator.navigateToWebView(
			fragment,
			url
		)
	}
}
