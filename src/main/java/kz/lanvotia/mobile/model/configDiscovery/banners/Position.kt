/*
 * Serializable banner placement with an optional location and page, both null by default.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Position(
    val location: String? = null,
    val page: String? = null
) : Serializable
