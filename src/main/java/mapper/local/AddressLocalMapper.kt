/*
 * Converts addresses between the domain entity and the local storage model. Text fields are copied
 * unchanged, while the coordinate pair is turned into strings on the way in and parsed back into a
 * point on the way out.
 */
package mapper.local

import geo.GeoPoint
import kz.lanvotia.broker.data.model.cartcontent.AddressLocal
import kz.lanvotia.broker.data.model.cartcontent.GeoLocal
import kz.lanvotia.domain.models.cartcontent.AddressEntity

object AddressLocalMapper {
    fun toLocal(entity: AddressEntity): AddressLocal = AddressLocal(
        apartment = entity.apartment,
        city = entity.city,
        floor = entity.floor,
        geo = entity.location?.let { GeoLocal(it.latitude.toString(), it.longitude.toString()) },
        house = entity.house,
        region = entity.region,
        street = entity.street,
        zipcode = entity.zipcode
    )

    fun toEntity(local: AddressLocal): AddressEntity = AddressEntity(
        apartment = local.apartment,
        city = local.city,
        floor = local.floor,
        location = local.geo?.let {
            val lat = it.latitude?.toDoubleOrNull()
            val lng = it.longitude?.toDoubleOrNull()
            // Both numbers must parse, so a stored pair like "43.2" and "x" gives no location at
            // all rather than half a point.
            if (lat != null && lng != null) GeoPoint(lat, lng) else null
        },
        house = local.house,
        region = local.region,
        street = local.street,
        zipcode = local.zipcode
    )
}
