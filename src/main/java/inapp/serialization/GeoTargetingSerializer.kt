/*
 * Declares converting a geo-targeting object to a string and back.
 */
package inapp.serialization

import models.GeoTargetingDto

internal interface GeoTargetingSerializer {

    fun serializeToGeoString(geoTargeting: GeoTargetingDto): String

    fun deserializeToGeoTargeting(geoTargetingString: String): GeoTargetingDto
}
