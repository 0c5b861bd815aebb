/*
 * Builds a no-argument callback that reports the captured form state's address id to the listener.
 */
package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressFormState

fun IdChangedLambda(
    onAddressIdChanged: (String) -> Unit,
    addressState: AddressFormState
) = { selectAddress(onAddressIdChanged, addressState) }

private fun selectAddress(
    onAddressIdChanged: (String) -> Unit,
    addressState: AddressFormState
) {
    // A missing address or id is sent as an empty string.
    onAddressIdChanged(addressState.address?.id.orEmpty())
}
