/*
 * Holds a pdf string and an html string from JSON, both nullable, which
 * LoanDocumentResponseJsonAdapter reads and writes.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class LoanDocumentResponse(
    @Json(name = "pdf") val pdf: String?,
    @Json(name = "html") val html: String?,
) : BaseResponse()
