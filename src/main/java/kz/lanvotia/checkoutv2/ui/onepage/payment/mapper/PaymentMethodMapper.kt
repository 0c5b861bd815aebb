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
import models.PaymentMethodUi
import network.StringResources
import payments.Category
import java.util.Date

@Suppress("CognitiveComplexMethod")
suspend fun ArrayList<Category>.filterMethods(
    resources: StringResources,
    isPrepayment: Boolean,
    isLoanInstallmentAvailable: Boolean,
    cards: ImmutableList<CardUI>,
    shouldCheckGooglePayRemote: Boolean,
): List<PaymentMethodUi> {
    // Checked on the unfiltered list, because the initial-payment category is not among the codes
    // kept below and would otherwise be lost before mapping.
    val isLoanInitialPaymentPresent = any { category ->
        category.categoryCode == PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code
    }
    // The remote flag is read only when the caller asks for it; otherwise Google Pay stays hidden
    // no matter what the config says.
    val isGooglePayEnable = if (shouldCheckGooglePayRemote) {
        Firebase.remoteConfig["google_pay_enabled"].asBoolean()
    } else {
        false
    }
    // Only these six codes become selectable methods; bonus and promo categories go through
    // filterStocks instead.
    val paymentMethods = filter { category ->
        category.categoryCode == PaymentMethodCodes.CASH_PAYMENT.code ||
            category.categoryCode == PaymentMethodCodes.KASPI_QR_PAYMENT.code ||
            category.categoryCode == PaymentMethodCodes.CARD_PAYMENT.code ||
            category.categoryCode == PaymentMethodCodes.EPAY_CARD_PAYMENT.code ||
            category.categoryCode == PaymentMethodCodes.TECHNO_INSTALLMENT.code ||
            category.categoryCode == PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code
    }.map { category ->
        category.toUIModel(
            resources = resources,
            isPrepayment = isPrepayment,
            isLoanInstallmentAvailable = isLoanInstallmentAvailable,
            isLoanInitialPaymentPresent = isLoanInitialPaymentPresent,
            cards = cards,
        )
    }
    // Google Pay is always placed first when enabled, ahead of the server categories, which keep
    // their incoming order.
    return (if (isGooglePayEnable) listOf(googlePayMethod) else emptyList()) + paymentMethods
}

suspend fun List<Category>.filterStocks(
    resources: StringResources,
): List<PaymentMethodUi> {
    // Both flags are passed as true, so bonus and promo entries are never made unclickable by
    // prepayment or loan rules.
    return this.filter { category ->
        category.categoryCode == PaymentMethodCodes.TECHNO_BONUS.code ||
            category.categoryCode == PaymentMethodCodes.PROMO_CODE.code
    }.map { category ->
        category.toUIModel(
            resources = resources,
            isPrepayment = true,
            isLoanInstallmentAvailable = true,
        )
    }
}

@Suppress("CognitiveComplexMethod")
suspend fun Category.toUIModel(
    resources: StringResources,
    isPrepayment: Boolean = true,
    isLoanInstallmentAvailable: Boolean = true,
    isLoanInitialPaymentPresent: Boolean = false,
    cards: ImmutableList<CardUI> = persistentListOf(),
): PaymentMethodUi {
    // Unknown codes get no icon rather than a fallback image.
    val icon = when (categoryCode) {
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
    // Children are mapped without isLoanInstallmentAvailable or isLoanInitialPaymentPresent, so
    // they fall back to the defaults true and false, and only prepayment and cards carry down.
    val childrenUI = this.children.map { category ->
        category.toUIModel(
            resources = resources,
            isPrepayment = isPrepayment,
            cards = cards,
        )
    }.toPersistentList()
    // Only bonus and promo categories get a title; every other code leaves it null.
    val title = when (categoryCode) {
        PaymentMethodCodes.TECHNO_BONUS.code -> {
            // sortOrder is reused as the bonus amount here; when it is null the string is
            // formatted with an empty value.
            resources.getString(R.string.u_have_amount_bonuses, sortOrder?.toString().orEmpty())
        }

        PaymentMethodCodes.PROMO_CODE.code -> {
            resources.getString(R.string.enter_promocode)
        }

        else -> {
            null
        }
    }
    return PaymentMethodUi(
        id = categoryId,
        active = active,
        categoryCode = categoryCode,
        createdDate = createdDate,
        description = description,
        icon = icon,
        visible = visible,
        categoryName = categoryName,
        parentCategoryCode = parentCategoryCode,
        prepayment = prepayment,
        children = childrenUI,
        updatedDate = updatedDate,
        title = title,
        bonusAmount = sortOrder?.asEmptyNaN(),
        payCards = cards,
        // Loan methods depend on prepayment, techno installment on loan availability
        clickable = when (categoryCode) {
            PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code,
            PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code -> isPrepayment

            PaymentMethodCodes.TECHNO_INSTALLMENT.code -> isLoanInstallmentAvailable
            else -> true
        },
        sortOrder = PaymentMethodCodes.entries.firstOrNull {
            it.code == categoryCode
        }?.order.asNAN(),
        loanInitialPayment = isLoanInitialPaymentPresent,
    )
}

/**
 * Built once when the file is first used, so createdDate and updatedDate hold that moment rather
 * than the time of each call.
 */
private val googlePayMethod = PaymentMethodUi(
    id = "google_pay",
    active = true,
    categoryCode = Payment.Type.GOOGLE_PAY.value,
    createdDate = Date(),
    description = "",
    icon = null,
    visible = true,
    categoryName = "Google Pay",
    parentCategoryCode = "",
    prepayment = "",
    children = persistentListOf(),
    updatedDate = Date(),
    title = null,
    bonusAmount = null,
    payCards = null,
    clickable = true,
    sortOrder = PaymentMethodCodes.GOOGLE_PAY.order,
    loanInitialPayment = false,
)
