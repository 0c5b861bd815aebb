/*
 * Wraps order parameters with language, sandbox flag, account and order ids; comment is nullable
 * and email defaults to null.
 */
package app.order.models

class SyraRenRequest(
    val orderParams: OrderParametersForSyraRenEntity,
    val lang: String,
    val useSandbox: Boolean,
    val accountId: String,
    val comment: String?,
    val orderId: String,
    val email: String? = null,
) {

}
