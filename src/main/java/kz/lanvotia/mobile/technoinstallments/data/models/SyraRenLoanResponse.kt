/*
 * Wraps a single optional SyraRenLoan read from the "loan" key, as a BaseResponse subtype.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class SyraRenLoanResponse(
    @Json(name = "loan") val loan: SyraRenLoan?
) : BaseResponse()
