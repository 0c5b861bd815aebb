/*
 * One verification entry with type, status and comment; only comment declares a default value
 * (null).
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BioDataVerificationResult(
    @Json(name = "bioDataType")
    val bioDataType: BioDataType?,
    @Json(name = "comment")
    val comment: String? = null,
    @Json(name = "status")
    val status: BioDataStatus?
)
