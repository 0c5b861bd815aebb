/*
 * Builds a no-argument callback that calls selectCity with the captured form state's city id.
 */
package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressActions
import addressform.AddressFormState

fun CityIdLambdaOne(
    actionsState: AddressActions,
    addressState: AddressFormState?
) = { onCityClicked(actionsState, addressState) }

private fun onCityClicked(
    actionsState: AddressActions,
    addressState: AddressFormState?
) {
    // A null state, address or id becomes an empty string, and selectCity is still called.
    actionsState.selectCity(addressState?.address?.cityId.orEmpty())
}
