/*
 * Response holding an optional flag key and variant ID; both are nullable, so absent JSON keys
 * leave them null.
 */
package kz.lanvotia.broker.data.flagr.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlagrResponse(

    @Json(name = "flagKey")
    val flagKey: String?,

    @Json(name = "variantID")
    val variantId: Int?

)
