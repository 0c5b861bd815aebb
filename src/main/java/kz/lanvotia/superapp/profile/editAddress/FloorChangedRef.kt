/*
 * Builds a callback that forwards each floor string it receives to the address actions' setFloor.
 */
package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressActions

fun FloorChangedRef(
    actionsState: AddressActions
) = { value: String -> updateFloor(actionsState, value) }

private fun updateFloor(
    actionsState: AddressActions,
    value: String
) {
    actionsState.setFloor(value)
}
