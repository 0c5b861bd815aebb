package addressmodels

import geo.GeoPoint

/**
 * One saved address as the address lists show it: an address the server has saved (so with its id
 * and default flag), with its map point when it has one.
 */
data class AddressItem(
    val id: String,
    val isDefault: Boolean,
    val city: String?,
    val street: String?,
    val house: String?,
    val floor: String?,
    val apartment: String?,
    val geo: GeoPoint?,
    val entrance: String? = null,
    val comment: String? = null,
)
