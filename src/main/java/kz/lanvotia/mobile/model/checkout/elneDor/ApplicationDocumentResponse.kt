/*
 * Holds a document returned as nullable pdf and html strings, on top of BaseResponse.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class ApplicationDocumentResponse(
  @Json(name = "pdf") val pdf: String?,
  @Json(name = "html") val html: String?
) : BaseResponse()
