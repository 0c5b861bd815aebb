/*
 * Groups three optional lists: broker participants, plus installments and loans, which share the
 * BankProduct type.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoanOrInstallmentBySku(
    @Json(name = "broker_participants") val brokerParticipants: List<BrokerParticipant>?,
    @Json(name = "installments") val installments: List<BankProduct>?,
    @Json(name = "loans") val loans: List<BankProduct>?
)
