/*
 * Carries one required string, tdid, read from and written to the JSON key of the same name.
 */
package kz.lanvotia.mobile.model.singup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class SignUpResponse(
    @Json(name = "tdid")
    val tdid: String
): BaseResponse()
