/*
 * Builds a no-argument callback that calls save on the captured address actions each time it runs.
 */
package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressActions

fun SaveRef(
    actionsState: AddressActions
) = { saveAddress(actionsState) }

private fun saveAddress(
    actionsState: AddressActions
) {
    actionsState.save()
}
