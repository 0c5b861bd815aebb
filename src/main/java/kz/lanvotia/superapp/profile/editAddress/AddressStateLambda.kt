/*
 * Builds a no-argument callback that hands a form state to the supplied listener.
 */
package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressFormState

/**
 * The state is captured when the callback is built, so each call passes that same object.
 */
fun AddressStateLambda(
    onAddressStateChanged: (AddressFormState) -> Unit,
    addressState: AddressFormState
) = { emitAddressState(onAddressStateChanged, addressState) }

private fun emitAddressState(
    onAddressStateChanged: (AddressFormState) -> Unit,
    addressState: AddressFormState
) {
    onAddressStateChanged(addressState)
}
