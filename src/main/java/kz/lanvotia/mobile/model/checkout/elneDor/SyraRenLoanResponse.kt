/*
 * Wraps a single SyraRenLoan taken from the JSON key loan, as a BaseResponse subtype.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class SyraRenLoanResponse(
    @Json(name = "loan")
    val loan: SyraRenLoan?
) : BaseResponse()
