/*
 * Request body with one required loan limit, sent as a string under loan_limit.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditLimitPushRequest(

    @Json(name = "loan_limit")
    val loanLimit: String

)
