package kz.lanvotia.mobile.broker.model

import jq.f_2
import jq.j_2

/**
 * Properties with defaults (platform, channel, loanLength, paymentTypeCode, productType,
 * redirectUrl and every nullable one) keep those values when the JSON omits them. amount, basket,
 * checkId, cityId and customer have no default and must be present.
 */
@j_2(generateAdapter = true)
class BrokerRetailOrder(

    @f_2(name = "platform") val platform: String = "android",
    @f_2(name = "amount") val amount: Int,
    @f_2(name = "basket") val basket: RetailBasket,
    @f_2(name = "channel") val channel: String = "lanvotia_mob",
    @f_2(name = "checkId") val checkId: String,
    @f_2(name = "cityId") val cityId: String,
    @f_2(name = "customer") val customer: Customer,
    @f_2(name = "loanLength") val loanLength: Int = 12,
    @f_2(name = "paymentPartners") val paymentPartners: List<PaymentPartner>? = null,
    @f_2(name = "paymentTypeCode") val paymentTypeCode: String = "online_broker",
    @f_2(name = "productType") val productType: String = "installment",
    @f_2(name = "redirectUrl") val redirectUrl: String = "lanvotia://checkout?source=result",
    @f_2(name = "verificationId") val verificationId: String? = null,
    @f_2(name = "verificationSmsCode") val verificationSmsCode: String? = null,
    @f_2(name = "verificationSmsDateTime") val verificationSmsDateTime: String? = null,
    @f_2(name = "failureUrl") val failureUrl: String? = null,

    @f_2(name = "address") val address: Address? = null,
    @f_2(name = "bonus") val bonus: Bonus? = null,
    @f_2(name = "paymentAmount") val paymentAmount: Int? = null,
    @f_2(name = "prePayment") val prePayment: Int? = null,
    @f_2(name = "totalCost") val totalCost: Int? = null,
) {
    @j_2(generateAdapter = true)
    class Customer(
        @f_2(name = "contact") val contact: Contact,
        @f_2(name = "firstName") val firstName: String,
        @f_2(name = "lastName") val lastName: String,
        @f_2(name = "middleName") val middleName: String = "",
        @f_2(name = "phoneNumber") val phoneNumber: String,
        @f_2(name = "taxcode") val taxcode: String? = null,
        @f_2(name = "state") val bonusLoyaltyStatus: String? = null,
    ) {
        @j_2(generateAdapter = true)
        class Contact(
            @f_2(name = "email") val email: String,
            @f_2(name = "mobileNumber") val mobileNumber: String,
        )
    }

    @j_2(generateAdapter = true)
    class Address(
        @f_2(name = "delivery") val address: String,
    )

    @j_2(generateAdapter = true)
    class PaymentPartner(
        @f_2(name = "code") val code: String,
    )

    @j_2(generateAdapter = true)
    class Bonus(
        @f_2(name = "bonusWriteOffAmount") val bonusWriteOffAmount: Int = 0,
    )
}
