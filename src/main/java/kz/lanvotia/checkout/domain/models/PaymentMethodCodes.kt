/*
 * Maps each payment method constant to its string code. A code does not always follow the
 * constant's name; for example, GOOGLE_PAY_PAYMENT has the code "google_pay".
 */
package kz.lanvotia.checkout.domain.models

enum class PaymentMethodCodes(val code: String) {
    CASH_PAYMENT("cash_payment"),
    CARD_PAYMENT("card_payment"),
    KASPI_QR_PAYMENT("kaspi_qr_payment"),
    GOOGLE_PAY_PAYMENT("google_pay"),
    EPAY_CARD_PAYMENT("epay_card_payment"),
    LOAN_INSTALLMENT_PAYMENT("loan/installment"),
    LOAN_INSTALLMENT_INITIAL_PAYMENT("loan/installment_initial_payment"),
    TECHNO_BONUS("techno_bonus"),
    PROMO_CODE("promocode"),
    TECHNO_INSTALLMENT("airba_pay_credit")
}
