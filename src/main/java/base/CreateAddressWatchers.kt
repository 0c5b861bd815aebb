package base

import android.text.Editable
import android.text.TextWatcher
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment

/**
 * The new address form's fields at checkout: every edit of a field re-checks the create button
 * (street and house are what it needs; the apartment and the floor don't change it).
 */
abstract class CreateAddressFieldWatcher(private val fragment: CheckoutDeliveryCreateAddressFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateCreateButtonState()
    }
}

class ApartmentWatcher(fragment: CheckoutDeliveryCreateAddressFragment) : CreateAddressFieldWatcher(fragment)

class FloorWatcher(fragment: CheckoutDeliveryCreateAddressFragment) : CreateAddressFieldWatcher(fragment)

class StreetWatcher(fragment: CheckoutDeliveryCreateAddressFragment) : CreateAddressFieldWatcher(fragment)

class HouseWatcher(fragment: CheckoutDeliveryCreateAddressFragment) : CreateAddressFieldWatcher(fragment)
