/*
 * Describes an online installment order sent as JSON, with nested types for the customer, payment
 * partners, address, goods and statements, each with a Moshi-generated adapter. Constructor
 * defaults supply fixed values such as the channel, platform, loan length and redirect target.
 * Callers therefore pass mostly the customer, verification and goods data.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokerOnlineOrder(
    @Json(name = "amount")
    val amount: Int,
    @Json(name = "channel")
    val channel: String = "acmestore_mob",
    @Json(name = "systemCode")
    val systemCode: String = "oms",
    @Json(name = "platform")
    val platform: String = "android",
    @Json(name = "cityId")
    val cityId: String,
    @Json(name = "customer")
    val customer: Customer,
    @Json(name = "loanLength")
    val loanLength: Int = 12,
    @Json(name = "paymentPartners")
    val paymentPartners: List<PaymentPartner>,
    @Json(name = "paymentMethod")
    val paymentMethod: String = "annuity",
    @Json(name = "isDelivery")
    val isDelivery: Boolean,
    @Json(name = "address")
    val address: Address,
    @Json(name = "salesPlace")
    val salesPlace: String = "online",
    @Json(name = "productType")
    val productType: String = "installment",
    @Json(name = "redirectUrl")
    val redirectUrl: String = "acmestore://checkout?source=result",
    @Json(name = "verificationId")
    val verificationId: String,
    @Json(name = "verificationSmsCode")
    val verificationSmsCode: String,
    @Json(name = "verificationSmsDateTime")
    val verificationSmsDateTime: String,
    @Json(name = "goods")
    val goods: List<Good>,
    val promotion: Boolean? = null,
    @Json(name = "prePayment")
    val prePayment: Int? = null,
    @Json(name = "totalCost")
    val totalCost: Int? = null,
    @Json(name = "statements")
    val statements: List<Statements>? = null
) {
    // One item in the order. price, quantity, sku and image are required, while brand, category
    // and model may be null.
    @JsonClass(generateAdapter = true)
    class Good(
        @Json(name = "brand")
        val brand: String?,
        @Json(name = "category")
        val category: String?,
        @Json(name = "model")
        val model: String?,
        @Json(name = "price")
        val price: Int,
        @Json(name = "quantity")
        val quantity: Int,
        @Json(name = "sku")
        val sku: String,
        @Json(name = "image")
        val image: String
    )

    // bonusLoyaltyStatus is read and written under the JSON key state. middleName has a default,
    // so its key may be absent.
    @JsonClass(generateAdapter = true)
    class Customer(
        @Json(name = "contact")
        val contact: Contact,
        @Json(name = "firstName")
        val firstName: String,
        @Json(name = "lastName")
        val lastName: String,
        @Json(name = "middleName")
        val middleName: String = "",
        @Json(name = "phoneNumber")
        val phoneNumber: String,
        @Json(name = "taxcode")
        val taxcode: String,
        @Json(name = "state")
        val bonusLoyaltyStatus: String?
    ) {
        @JsonClass(generateAdapter = true)
        class Contact(
            @Json(name = "email")
            val email: String,
            @Json(name = "mobileNumber")
            val mobileNumber: String
        )
    }

    // Wraps a single partner code; the order holds a list of these.
    @JsonClass(generateAdapter = true)
    class PaymentPartner(
        @Json(name = "code")
        val code: String
    )

    // Both fields are nullable, so either one may be null whatever the value of isDelivery.
    @JsonClass(generateAdapter = true)
    class Address(
        @Json(name = "delivery")
        val delivery: String?,
        @Json(name = "pickupPoint")
        val pickupPoint: String?
    )

    // Every field is nullable, and the order's statements list is itself optional, defaulting to
    // null.
    @JsonClass(generateAdapter = true)
    class Statements(
        @Json(name = "bic")
        val bic: String?,
        @Json(name = "statementFilename")
        val statementFilename: String?,
        @Json(name = "statement")
        val statement: String?
    )
}
