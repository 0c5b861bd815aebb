/*
 * Response model holding a document as optional pdf and html strings, read from JSON keys of the
 * same names.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class LoanDocumentResponse(

    @Json(name = "pdf")
    val pdf: String?,

    @Json(name = "html")
    val html: String?

) : BaseResponse()
