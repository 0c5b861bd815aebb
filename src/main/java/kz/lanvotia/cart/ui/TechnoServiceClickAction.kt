/*
 * On a service item click, ignores the item and calls forceLoadCard on the fragment's cart view
 * model.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

internal class TechnoServiceClickAction(
	private val fragment: CartNewFragment
) : Function1<CartServiceItem, Unit> {
	override operator fun invoke(item: CartServiceItem) {
		fragment.cartViewModel.forceLoadCard()
	}
}
