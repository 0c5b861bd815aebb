/*
 * Holds the payment part of a cart or order as Moshi reads and writes it. Every constructor field
 * is nullable with a null default, so any subset of keys can build one. The nested Type enum pairs
 * each payment method with its wire string, and its lookup maps a received string back to a
 * constant.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.order.Action

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "card")
    val card: Card? = null,

    @Json(name = "credit")
    val credit: Credit? = null,

    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "prepayment")
    var prepayment: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "actions")
    val actions: List<Action>? = null,

    @Json(name = "broker_promotions")
    val brokerPromotions: Boolean? = null,

    @Json(name = "down_payment")
    val downPayment: String? = null,

    val wallet: WalletRequest? = null
) : Serializable {
    /** The bonuses spent on the order (the one-page checkout's bonus choice); not sent. */
    var spentBonuses: String? = null

    enum class Type(val value: String) {
        CASH("cash_payment"),
        KASPI_QR("kaspi_qr_payment"),
        CREDIT("credit_payment"),
        EPAY_CARD("epay_card_payment"),
        TECHNO_INSTALLMENT("airba_pay_credit"),
        SBERPAY_CARD("sberpay_card_payment"),
        ONE_VISION_CARD("onevision_card_payment"),
        PAYBOX_CARD("paybox_card_payment"),
        SYRAREN_CARD("syraren_card_payment"),
        GOOGLE_PAY("google_pay"),
        IOKA_CARD_PAYMENT("ioka_card_payment");

        companion object Lookup {
            /**
             * Scans the entries in declaration order and returns the first whose string equals the
             * argument exactly, or null for an unknown or differently cased string.
             */
            fun fromValue(value: String): Type? {
                return entries.firstOrNull { it.value == value }
            }
        }
    }
}
