/*
 * Result of submitting an agreement order; orderId is a property, while status is only a
 * constructor parameter.
 */
package app.checkout.agreement

class AgreementOrderStatus(val orderId: String, status: String)
