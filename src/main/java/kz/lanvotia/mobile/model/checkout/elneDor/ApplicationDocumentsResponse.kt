/*
 * Wraps a nullable list of ApplicationDocument entries under the JSON key documents, extending
 * BaseResponse.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class ApplicationDocumentsResponse(
    @Json(name = "documents") val documents: List<ApplicationDocument>?
) : BaseResponse()
