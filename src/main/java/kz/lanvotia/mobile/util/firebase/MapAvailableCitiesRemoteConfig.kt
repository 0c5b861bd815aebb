/*
 * Moshi model holding an optional set of strings under the key cities.
 */
package kz.lanvotia.mobile.util.firebase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapAvailableCitiesRemoteConfig(
    val cities: Set<String>?
)
