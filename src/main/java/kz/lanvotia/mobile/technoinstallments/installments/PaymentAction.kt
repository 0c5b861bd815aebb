/*
 * One-shot UI actions; OpenUrl carries the URL a payment returned.
 */
package kz.lanvotia.mobile.technoinstallments.installments

sealed interface PaymentAction {
    class OpenUrl(val url: String) : PaymentAction
}
