/*
 * Turns a geocoder response for a known point into a street and house pair. The parser reads only
 * the first feature member's address components.
 */
package kz.lanvotia.mobile.screens.checkout.profile.map

import geo.GeoPoint
import kz.lanvotia.map.yandex.GeocodeResponse

data class GeoAddress(
    val point: GeoPoint,
    val street: String?,
    val house: String?,
) {
    /**
     * The text starts with "Address(" rather than the class name.
     */
    override fun toString(): String = "Address(point=$point, street=$street, house=$house)"

    object GeocodeParser {
        fun parse(point: GeoPoint, response: GeocodeResponse): GeoAddress {
            // If any step of this chain is null, both street and house stay as empty strings
            // rather than null.
            val components = response.response?.geoObjectCollection?.featureMember?.firstOrNull()
                ?.geoObject?.metaDataProperty?.geocoderMetaData?.address?.components
            var street = ""
            var house = ""
            // Example: with components locality A, locality B and district C, street becomes C;
            // with only the two localities it becomes B.
            components?.apply {
                // Street falls back to the district, then to the last locality.
                street = find { it.kind == "street" }?.name
                    ?: find { it.kind == "district" }?.name
                    ?: findLast { it.kind == "locality" }?.name
                    ?: ""
                house = find { it.kind == "house" }?.name ?: ""
            }
            return GeoAddress(point, street, house)
        }
    }
}
