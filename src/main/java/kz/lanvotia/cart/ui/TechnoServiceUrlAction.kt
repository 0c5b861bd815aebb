package kz.lanvotia.cart.ui

internal class TechnoServiceUrlAction(
	private val fragment: CartNewFragment
) {
	/**
	 * Opening is delegated to the fragment's navigator, with the fragment passed as the context.
	 */
	operator fun invoke(url: String) {
		fragment.cartNewNavigator.openUrl(
			fragment,
			url
		)
	}
}
