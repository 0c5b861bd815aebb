/*
 * Holds one payment method entry with nested child entries and optional saved cards. resolveCode
 * derives a key that separates card payment by whether prepayment text is present, and withCode
 * returns a copy that differs only in its code.
 */
package app.payment.model2

import app.cards.CardUI
import kotlinx.collections.immutable.ImmutableList
import java.util.Date
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes

data class PaymentAdapterModelUi(
    val id: String,
    val bonusesAvailable: Boolean?,
    val code: String,
    val createdAt: Date,
    val description: String,
    val image: Int?,
    val isActive: Boolean,
    val name: String,
    val parentCode: String,
    val prepayment: String,
    val children: ImmutableList<PaymentAdapterModelUi>,
    val updatedAt: Date,
    val additionalText: String?,
    val bonuses: String?,
    val cardsUI: ImmutableList<CardUI>?,
    val isEnabled: Boolean,
    val order: Int,
    val isPrepaymentAvailable: Boolean
) {
    fun resolveCode(): String {
        val cardPaymentCode = PaymentMethodCodes.CARD_PAYMENT.code
        // Only the CARD_PAYMENT code with non-empty prepayment text gets the literal suffix
        // "prepayment" appended; an empty prepayment or any other code returns code unchanged.
        return if (code == cardPaymentCode && prepayment.isNotEmpty()) {
            "${code}prepayment"
        } else {
            code
        }
    }

    /**
     * Matches copy(code = code): every other field, including the children and cardsUI lists, is
     * passed along as the same reference, so both entries share them.
     */
    fun withCode(code: String): PaymentAdapterModelUi {
        return PaymentAdapterModelUi(
            id = id,
            bonusesAvailable = bonusesAvailable,
            code = code,
            createdAt = createdAt,
            description = description,
            image = image,
            isActive = isActive,
            name = name,
            parentCode = parentCode,
            prepayment = prepayment,
            children = children,
            updatedAt = updatedAt,
            additionalText = additionalText,
            bonuses = bonuses,
            cardsUI = cardsUI,
            isEnabled = isEnabled,
            order = order,
            isPrepaymentAvailable = isPrepaymentAvailable
        )
    }
}
