package addressform

import kz.lanvotia.superapp.profile.address.model.SavedAddressUi

/** The address being filled in; in edit mode it is a saved address (saved by its id), else a new one. */
data class AddressFormState(
    val address: SavedAddressUi?,
    val isEditMode: Boolean,
)
