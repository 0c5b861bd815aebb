/*
 * Wraps the JSON loanConditions array as a nullable list, which LoanConditionsResponseJsonAdapter
 * reads and writes.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class LoanConditionsResponse(
    @Json(name = "loanConditions") val loanConditions: List<LoanCondition>?,
) : BaseResponse()
