/*
 * Holds one address as seven optional strings. Moshi maps each property from the JSON key in its
 * @Json annotation, and any absent field defaults to null.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json

data class SyraRenAddress(
    @Json(name = "apartment")
    val apartment: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "house")
    val house: String? = null,
    @Json(name = "region")
    val region: String? = null,
    @Json(name = "street")
    val street: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "zipcode")
    val zipcode: String? = null
)
