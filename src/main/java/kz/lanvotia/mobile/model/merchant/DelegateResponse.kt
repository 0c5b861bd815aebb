/*
 * Response with a required delegate_token and an optional status, parsed from JSON and extending
 * BaseResponse.
 */
package kz.lanvotia.mobile.model.merchant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class DelegateResponse(
    @Json(name = "delegate_token")
    val delegateToken: String,
    @Json(name = "status")
    val status: String?
) : BaseResponse() {
}
