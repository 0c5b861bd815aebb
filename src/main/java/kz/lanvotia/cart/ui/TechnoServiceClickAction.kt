package kz.lanvotia.cart.ui

import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

internal class TechnoServiceClickAction(
	private val fragment: CartNewFragment
) {
	/**
	 * The clicked item is not used; any click triggers a forced reload of the cart.
	 */
	operator fun invoke(item: CartServiceItem) {
		fragment.cartNewViewModel.forceLoadCard()
	}
}
