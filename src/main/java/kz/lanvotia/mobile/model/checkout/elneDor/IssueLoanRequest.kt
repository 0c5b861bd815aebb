package kz.lanvotia.mobile.model.checkout.elneDor

import jq.Json
import jq.JsonClass

/**
 * Both fields are non-null, so JSON missing either one, or giving null, fails to parse.
 */
@JsonClass(generateAdapter = true)
class IssueLoanRequest(
    @param:Json(name = "agreeVerificationId") val agreeVerificationId: String,
    @param:Json(name = "smsCode") val smsCode: String
)
