/*
 * Broker credit offer read from JSON, with nullable contract, amount, term, monthly payment,
 * product and description fields, and Serializable so it can be passed as a whole object.
 */
package kz.lanvotia.mobile.model.checkout.credit.broker

import androidx.annotation.Keep
import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "code" maps to bankCode, the only mutable property, which defaults to null.
 */
@Keep
@JsonClass(generateAdapter = true)
class BrokerOffer constructor(
    @Json(name = "contractNumber")
    val contractNumber: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "loanAmount")
    val loanAmount: Int?,
    @Json(name = "loanLength")
    val loanLength: Int?,
    @Json(name = "monthlyPayment")
    val monthlyPayment: Int?,
    @Json(name = "productCode")
    val productCode: String?,
    @Json(name = "productType")
    val productType: String?,
    @Json(name = "product")
    val product: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "code")
    var bankCode: String? = null
) : Serializable
