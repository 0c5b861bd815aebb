package payment

/** The payment chosen for an order at checkout: its method's code (PaymentMethodCodes.code). */
data class PaymentInfo(val methodCode: String?)
