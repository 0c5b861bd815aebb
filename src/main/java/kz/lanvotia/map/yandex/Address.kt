/*
 * Moshi model for an address whose optional Components key holds a component list.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Address(
    @Json(name = "Components")
    val components: List<Component>?
)
