package kz.lanvotia.mobile.screens.delivery.ui.address

/** The create-address sheet under the name the address sheet's "add" gives it. */
typealias CheckoutCreateDeliveryAddressFragment = CheckoutDeliveryCreateAddressFragment

/** The address sheet's result: its key, and the chosen address's id in it. */
object CheckoutDeliveryAddressComposer {
    const val KEY_RESPONSE_ADDRESS = "RESPONSE_ADDRESS"
    const val KEY_SELECTED_ADDRESS_ID = "SELECTED_ADDRESS_ID"
}
