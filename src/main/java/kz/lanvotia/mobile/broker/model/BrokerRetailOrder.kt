/*
 * Models the JSON body of a retail installment order as Moshi-mapped Kotlin classes. The order
 * holds its amount, basket, check and city ids and a customer with contact details, plus an
 * optional address, bonus, partner codes, verification fields and money totals. Constructor
 * defaults fill in platform, channel, loan length, payment type, product type and the redirect
 * link when they are omitted, and the other optional properties default to null.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi loads BrokerRetailOrderJsonAdapter for this class. Because amount, basket, checkId, cityId
 * and customer have no default, JSON that lacks any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
class BrokerRetailOrder(

    @Json(name = "platform") val platform: String = "android",
    @Json(name = "amount") val amount: Int,
    @Json(name = "basket") val basket: RetailBasket,
    @Json(name = "channel") val channel: String = "lanvotia_mob",
    @Json(name = "checkId") val checkId: String,
    @Json(name = "cityId") val cityId: String,
    @Json(name = "customer") val customer: Customer,
    @Json(name = "loanLength") val loanLength: Int = 12,
    @Json(name = "paymentPartners") val paymentPartners: List<PaymentPartner>? = null,
    @Json(name = "paymentTypeCode") val paymentTypeCode: String = "online_broker",
    @Json(name = "productType") val productType: String = "installment",
    @Json(name = "redirectUrl") val redirectUrl: String = "lanvotia://checkout?source=result",
    @Json(name = "verificationId") val verificationId: String? = null,
    @Json(name = "verificationSmsCode") val verificationSmsCode: String? = null,
    @Json(name = "verificationSmsDateTime") val verificationSmsDateTime: String? = null,
    @Json(name = "failureUrl") val failureUrl: String? = null,

    @Json(name = "address") val address: Address? = null,
    @Json(name = "bonus") val bonus: Bonus? = null,
    @Json(name = "paymentAmount") val paymentAmount: Int? = null,
    @Json(name = "prePayment") val prePayment: Int? = null,
    @Json(name = "totalCost") val totalCost: Int? = null,
) {
    /**
     * bonusLoyaltyStatus travels under the JSON key state, not under its own name. Only contact,
     * firstName, lastName and phoneNumber are required here.
     */
    @JsonClass(generateAdapter = true)
    class Customer(
        @Json(name = "contact") val contact: Contact,
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String,
        @Json(name = "middleName") val middleName: String = "",
        @Json(name = "phoneNumber") val phoneNumber: String,
        @Json(name = "taxcode") val taxcode: String? = null,
        @Json(name = "state") val bonusLoyaltyStatus: String? = null,
    ) {
        @JsonClass(generateAdapter = true)
        class Contact(
            @Json(name = "email") val email: String,
            @Json(name = "mobileNumber") val mobileNumber: String,
        )
    }

    /**
     * The Kotlin property address maps to the JSON key delivery.
     */
    @JsonClass(generateAdapter = true)
    class Address(
        @Json(name = "delivery") val address: String,
    )

    @JsonClass(generateAdapter = true)
    class PaymentPartner(
        @Json(name = "code") val code: String,
    )

    /**
     * Because of the 0 default, an empty bonus object still parses.
     */
    @JsonClass(generateAdapter = true)
    class Bonus(
        @Json(name = "bonusWriteOffAmount") val bonusWriteOffAmount: Int = 0,
    )
}
