/*
 * Declares the payment section of an order and its nested credit, document, card and action
 * records, with @Json fixing each wire key. @JsonClass(generateAdapter = true) makes Moshi
 * generate adapters such as PaymentJsonAdapter, which rely on the constructor defaults here when
 * keys are absent. The Type enum pairs constants with wire strings.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Payment(
    @Json(name = "currency")
    val currency: String,
    @Json(name = "credit")
    val credit: Credit? = null,
    @Json(name = "type")
    val type: String,
    @Json(name = "card")
    val card: Card? = null
) {
    /**
     * Shared by Credit and Card through their actions lists.
     */
    @JsonClass(generateAdapter = true)
    class Action(
        val id: Int,
        val type: String,
        @Json(name = "pkey")
        val pKey: String?,
        val url: String?
    )

    /**
     * Every field but redirectUrl has a default, so redirectUrl is the only key a credit object
     * must carry.
     */
    @JsonClass(generateAdapter = true)
    class Credit(
        val actions: List<Action>? = null,
        @Json(name = "amount")
        val amount: String? = null,
        val documents: Document? = null,
        val duration: Int? = null,
        val partner: String? = null,
        @Json(name = "payment_type")
        val paymentType: String? = "EQUAL",
        @Json(name = "product_code")
        val productCode: String? = null,
        val type: String? = null,
        @Json(name = "redirect_url")
        val redirectUrl: String,
        @Json(name = "contract_number")
        val contractNumber: String? = null,
        @Json(name = "partner_status")
        val partnerStatus: String? = null,
        @Json(name = "reference_id")
        val referenceId: String? = null,
        @Json(name = "offer_id")
        val offerId: String? = null,
    ) {

        @JsonClass(generateAdapter = true)
        class Document(
            @Json(name = "expire_date")
            val expireDate: String,
            @Json(name = "issue_date")
            val issueDate: String,
            @Json(name = "issued_organization")
            val issueOrganization: String,
            @Json(name = "number")
            val number: String
        )
    }

    @JsonClass(generateAdapter = true)
    class Card(
        @Json(name = "amount") val amount: String?,
        @Json(name = "actions") val actions: List<Action>? = null,
        @Json(name = "failure_redirect_url") val failureRedirectUrl: String?,
        @Json(name = "success_redirect_url") val successRedirectUrl: String?
    )

    /**
     * Payment.type is a plain String, so comparing it with a constant has to go through value, for
     * example "cash_payment" for CASH.
     */
    enum class Type(val value: String) {
        CASH("cash_payment"),
        CREDIT("credit_payment"),
        EPAY_CARD("epay_card_payment"),
        KASPI_QR("kaspi_qr_payment"),
        SYRAREN_CARD("syraren_card_payment"),
        TECHNO_INSTALLMENT("airba_pay_credit"),
        PAYBOX_CARD("paybox_card_payment"),
        ONE_VISION_CARD("onevision_card_payment"),
        SBERPAY_CARD("sberpay_card_payment"),
        IOKA_CARD("ioka_card_payment");

        /**
         * An empty companion still lets extension functions be declared on Type.Companion.
         */
        companion object
    }
}
