/*
 * Turns backend payment categories into UI adapter models for the one-page checkout payment list.
 * filterMethods keeps six selectable payment codes and maps each through toUIModel. It may also
 * put a fixed Google Pay entry in front, based on a remote config flag. filterStocks does the same
 * for bonus and promo-code entries. toUIModel maps children recursively, picks an icon and extra
 * text by code, and sets the enabled state from the prepayment and installment flags.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment.mapper

import app.cards.CardUI
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import extensions.asEmptyNaN
import extensions.asNAN
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.mobile.R
import app.payment.model2.PaymentAdapterModelUi
import network.StringResources
import app.checkout3.Category2
import java.util.Date

@Suppress("CognitiveComplexMethod")
suspend fun ArrayList<Category2>.filterMethods(
    resources: StringResources,
    isPrepayment: Boolean,
    isLoanInstallmentAvailable: Boolean,
    cards: ImmutableList<CardUI>,
    shouldCheckGooglePayRemote: Boolean,
): List<PaymentAdapterModelUi> {
    // This is checked over the whole list before filtering, because the initial-payment code is
    // not among the kept codes. Every mapped method receives the result as isPrepaymentAvailable.
    val isLoanInitialPaymentPresent = any { category ->
        category.code == PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code
    }
    // When shouldCheckGooglePayRemote is false, remote config is not read and Google Pay is left
    // out.
    val isGooglePayEnable = if (shouldCheckGooglePayRemote) {
        Firebase.remoteConfig["google_pay_enabled"].asBoolean()
    } else {
        false
    }
    val paymentMethods = filter { category ->
        category.code == PaymentMethodCodes.CASH_PAYMENT.code ||
            category.code == PaymentMethodCodes.KASPI_QR_PAYMENT.code ||
            category.code == PaymentMethodCodes.CARD_PAYMENT.code ||
            category.code == PaymentMethodCodes.EPAY_CARD_PAYMENT.code ||
            category.code == PaymentMethodCodes.TECHNO_INSTALLMENT.code ||
            category.code == PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code
    }.map { category ->
        category.toUIModel(
            resources = resources,
            isPrepayment = isPrepayment,
            isLoanInstallmentAvailable = isLoanInstallmentAvailable,
            isLoanInitialPaymentPresent = isLoanInitialPaymentPresent,
            cards = cards,
        )
    }
    // Google Pay, when present, always comes first, and the other methods keep their input order.
    // For example, with the flag true and categories [CASH_PAYMENT, PROMO_CODE], the result is
    // [Google Pay, cash].
    return (if (isGooglePayEnable) listOf(googlePayMethod) else emptyList()) + paymentMethods
}

suspend fun List<Category2>.filterStocks(
    resources: StringResources,
): List<PaymentAdapterModelUi> {
    // No cards are passed here, so these entries get the default empty card list.
    return this.filter { category ->
        category.code == PaymentMethodCodes.TECHNO_BONUS.code ||
            category.code == PaymentMethodCodes.PROMO_CODE.code
    }.map { category ->
        category.toUIModel(
            resources = resources,
            isPrepayment = true,
            isLoanInstallmentAvailable = true,
        )
    }
}

@Suppress("CognitiveComplexMethod")
suspend fun Category2.toUIModel(
    resources: StringResources,
    isPrepayment: Boolean = true,
    isLoanInstallmentAvailable: Boolean = true,
    isLoanInitialPaymentPresent: Boolean = false,
    cards: ImmutableList<CardUI> = persistentListOf(),
): PaymentAdapterModelUi {
    // Codes outside these six, such as TECHNO_BONUS and PROMO_CODE, get no icon.
    val icon = when (code) {
        PaymentMethodCodes.CASH_PAYMENT.code -> R.drawable.money
        PaymentMethodCodes.CARD_PAYMENT.code -> R.drawable.ic_bank_cards
        PaymentMethodCodes.EPAY_CARD_PAYMENT.code -> R.drawable.ic_bank_cards
        PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code -> R.drawable.bank
        PaymentMethodCodes.TECHNO_INSTALLMENT.code -> R.drawable.ic_bank
        PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code -> R.drawable.ic_cart_payment_pre_payment
        else -> {
            null
        }
    }
    // Children use this call's isPrepayment and cards. isLoanInstallmentAvailable and
    // isLoanInitialPaymentPresent fall back to their defaults, so a nested TECHNO_INSTALLMENT
    // child is always enabled.
    val childrenUI = this.children.map { category ->
        category.toUIModel(
            resources = resources,
            isPrepayment = isPrepayment,
            cards = cards,
        )
    }.toPersistentList()
    val title = when (code) {
        PaymentMethodCodes.TECHNO_BONUS.code -> {
            // For bonus entries, sortOrder supplies the amount in this text, and it also fills the
            // bonuses field below.
            resources.getString(R.string.u_have_amount_bonuses, arrayOf(sortOrder?.toString().orEmpty()))
        }

        PaymentMethodCodes.PROMO_CODE.code -> {
            resources.getString(R.string.enter_promocode)
        }

        else -> {
            null
        }
    }
    return PaymentAdapterModelUi(
        id = id,
        bonusesAvailable = active,
        code = code,
        createdAt = createdAt,
        description = description,
        image = icon,
        isActive = visible,
        name = name,
        parentCode = parentCode,
        prepayment = prepayment,
        children = childrenUI,
        updatedAt = updatedAt,
        additionalText = title,
        bonuses = sortOrder?.asEmptyNaN(),
        cardsUI = cards,
        // Loan methods depend on prepayment, techno installment on loan availability
        isEnabled = when (code) {
            // For example, when isPrepayment is false, both loan entries are built but shown
            // disabled instead of being removed.
            PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code,
            PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code -> isPrepayment

            PaymentMethodCodes.TECHNO_INSTALLMENT.code -> isLoanInstallmentAvailable
            else -> true
        },
        order = PaymentMethodCodes.entries.firstOrNull {
            it.code == code
        }?.order.asNAN(),
        isPrepaymentAvailable = isLoanInitialPaymentPresent,
    )
}

/**
 * This value is built once with the file's top-level values. Its createdAt and updatedAt keep that
 * moment rather than the time of each filterMethods call, and the same instance is reused whenever
 * Google Pay is shown.
 */
private val googlePayMethod = PaymentAdapterModelUi(
    id = "google_pay",
    bonusesAvailable = true,
    code = Payment.Type.GOOGLE_PAY.value,
    createdAt = Date(),
    description = "",
    image = null,
    isActive = true,
    name = "Google Pay",
    parentCode = "",
    prepayment = "",
    children = persistentListOf(),
    updatedAt = Date(),
    additionalText = null,
    bonuses = null,
    cardsUI = null,
    isEnabled = true,
    order = PaymentMethodCodes.GOOGLE_PAY.order,
    isPrepaymentAvailable = false,
)
