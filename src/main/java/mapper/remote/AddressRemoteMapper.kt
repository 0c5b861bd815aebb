/*
 * Maps addresses between the domain entity and the network response and request models;
 * ShippingMapper calls it for every nested address in both directions.
 */
package mapper.remote

import geomapping.AddressMapperUtils
import kz.lanvotia.cart.data.models.cartcontent.AddressRequest
import kz.lanvotia.cart.data.models.cartcontent.AddressResponse
import kz.lanvotia.domain.models.cartcontent.AddressEntity
import kz.lanvotia.maps.data.models.GeoRequest

object AddressRemoteMapper {
    /**
     * Turning the response coordinates into a point is left to AddressMapperUtils, so any rule for
     * bad or missing values lives there.
     */
    fun toEntity(response: AddressResponse): AddressEntity = AddressEntity(
        apartment = response.apartment,
        city = response.city,
        floor = response.floor,
        location = AddressMapperUtils.toGeoPoint(response.geo),
        house = response.house,
        region = response.region,
        street = response.street,
        zipcode = response.zipcode
    )

    /**
     * A null location sends no geo object; otherwise each coordinate goes out as the text form of
     * its Double.
     */
    fun toRequest(entity: AddressEntity): AddressRequest = AddressRequest(
        apartment = entity.apartment,
        city = entity.city,
        floor = entity.floor,
        geo = entity.location?.let { GeoRequest(latitude = it.latitude.toString(), longitude = it.longitude.toString()) },
        house = entity.house,
        region = entity.region,
        street = entity.street,
        zipcode = entity.zipcode
    )
}
