/*
 * Body for issuing a loan, carrying the agreement verification id and SMS code; neither may be
 * null.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IssueLoanRequest(
    @param:Json(name = "agreeVerificationId") val agreeVerificationId: String,
    @param:Json(name = "smsCode") val smsCode: String
)
