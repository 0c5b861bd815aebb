package kz.lanvotia.superapp.profile.address.model

import addresses.AddressItem

/** A saved receiver as the super app's saved lists show it. */
data class SavedDeliveryUi(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
) : AddressItem
