/*
 * Closed set of outcomes (message, redirect, payment request), each carrying a nullable payload.
 */
package app.order.models

sealed interface SyraRenAction {
    class Message(val text: String?) : SyraRenAction
    class Redirect(val url: String?) : SyraRenAction
    class PaymentRequest(val request: SyraRenRequest?) : SyraRenAction
}
