package kz.lanvotia.domain.models.cartcontent

/**
 * The cart's payment of [paymentType] (setPayment); a loan installment's [installmentsTerm] is its
 * credit's duration and [paymentMethodCode] the credit's product code (the payment method chosen).
 */
fun CartContentEntity.applyPayment(
    paymentType: Payment.Type,
    installmentsTerm: Int? = null,
    paymentMethodCode: String? = null,
) {
    setPayment(paymentType)
    if (installmentsTerm != null) {
        payment = payment?.copy(
            credit = (payment?.credit ?: Credit()).copy(duration = installmentsTerm, productCode = paymentMethodCode)
        )
    }
}
