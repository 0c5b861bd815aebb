/*
 * Moshi model for a response whose optional banks list holds entries with a required code and type
 * string.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoanBanks(
    @Json(name = "banks")
    val banks: List<Bank>?
) {
    @JsonClass(generateAdapter = true)
    class Bank(
        @Json(name = "code")
        val code: String,
        @Json(name = "type")
        val type: String,
    )
}
