/*
 * Builds a no-argument callback that passes the captured form state's city id to selectCity, as
 * CityIdLambdaOne does.
 */
package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressActions
import addressform.AddressFormState

fun CityIdLambdaTwo(
    actionsState: AddressActions,
    addressState: AddressFormState?
) = { onStreetCityClicked(actionsState, addressState) }

private fun onStreetCityClicked(
    actionsState: AddressActions,
    addressState: AddressFormState?
) {
    // A null anywhere along the chain gives an empty string.
    actionsState.selectCity(addressState?.address?.cityId.orEmpty())
}
