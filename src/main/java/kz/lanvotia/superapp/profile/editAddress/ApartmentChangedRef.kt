/*
 * Builds a callback that forwards each apartment string it receives to the address actions'
 * setApartment.
 */
package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressActions

fun ApartmentChangedRef(
    actionsState: AddressActions
) = { value: String -> updateApartment(actionsState, value) }

private fun updateApartment(
    actionsState: AddressActions,
    value: String
) {
    actionsState.setApartment(value)
}
