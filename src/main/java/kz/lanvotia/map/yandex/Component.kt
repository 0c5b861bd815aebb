/*
 * Moshi model for one address component, with optional kind and name strings.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Component(
    @Json(name = "kind")
    val kind: String?,
    @Json(name = "name")
    val name: String?
)
