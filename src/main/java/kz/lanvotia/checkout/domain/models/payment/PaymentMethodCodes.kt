/*
 * Payment method constants, each carrying a string code and an integer order.
 */
package kz.lanvotia.checkout.domain.models.payment

/**
 * Orders are not unique: two entries share 2, three share 3 and two share 5.
 */
enum class PaymentMethodCodes constructor(code: String, order: Int) {
  GOOGLE_PAY("google_pay", 0),
  KASPI_QR_PAYMENT("kaspi_qr_payment", 1),
  CARD_PAYMENT("card_payment", 2),
  EPAY_CARD_PAYMENT("epay_card_payment", 2),
  LOAN_INSTALLMENT_PAYMENT("loan/installment", 3),
  LOAN_INSTALLMENT_INITIAL_PAYMENT("loan/installment_initial_payment", 3),
  TECHNO_INSTALLMENT("airba_pay_credit", 3),
  CASH_PAYMENT("cash_payment", 4),
  TECHNO_BONUS("techno_bonus", 5),
  PROMO_CODE("promocode", 5);

  val code: String = code

  val order: Int = order
}
