/*
 * Holds one delivery type and an optional list of subtypes, read from JSON.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryMethods (
    val subtypes: List<String>?,
    val type: String
) {
}
