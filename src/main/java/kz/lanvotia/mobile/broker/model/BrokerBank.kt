/*
 * Bank entry read from JSON, holding a required code, optional offers, redirect and request
 * values, a priority, and a state that falls back to INIT.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer

/**
 * Moshi code generation builds BrokerBankJsonAdapter from this class using the listed Json names.
 */
@JsonClass(generateAdapter = true)
class BrokerBank(
    @Json(name = "code")
    val code: String,
    @Json(name = "offers")
    val offers: List<BrokerOffer>?,
    @Json(name = "redirectUrl")
    val redirectUrl: String?,
    @Json(name = "requestUuid")
    val requestUuid: String?,
    @Json(name = "state")
    val state: String = "INIT",
    @Json(name = "priority")
    val priority: Int?,
    @Json(name = "stateTitle")
    val stateTitle: String?,
)
