/*
 * Converts an AddressEntity into the AddressRequest sent to the server, copying the fields as they
 * are except floor, apartment and the coordinates.
 */
package app.profile.mapper

import kz.lanvotia.maps.data.models.GeoRequest
import kz.lanvotia.profile.data.models.AddressRequest
import kz.lanvotia.profile.domain.models.AddressEntity

// Floor and apartment are left out for a private house.
fun AddressEntity.toAddressRequest() = AddressRequest(
    id = id,
    isDefault = isDefault,
    city = city,
    street = street,
    house = house,
    floor = if (isPrivateHouse) null else floor,
    apartment = if (isPrivateHouse) null else apartment,
    geo = geo?.let {
        // Coordinates are sent as their toString() text, and a null geo on the entity gives a null
        // geo in the request.
        GeoRequest(
            latitude = it.latitude.toString(),
            longitude = it.longitude.toString()
        )
    },
    isPrivateHouse = isPrivateHouse
)
