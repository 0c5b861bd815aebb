/*
 * Accepts only CheckoutAddressUi items and ignores the list and position.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import kz.lanvotia.mobile.screens.delivery.ui.model.CheckoutAddressUi

internal val AddressAdapterPredicate = { item: Any?, _: List<Any>, _: Int ->
    item is CheckoutAddressUi
}
