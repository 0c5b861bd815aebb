/*
 * Holds the order, credential, amount, callback and goods values that SyraRenRequest carries as
 * its orderParams; amounts stay strings.
 */
package app.order.models

data class OrderParametersForSyraRenEntity(
    val invoiceId: String,
    val orderNumber: String,
    val password: String,
    val phone: String,
    val purchaseAmount: String,
    val shopId: String,
    val terminalId: String,
    val successCallback: String,
    val failureCallback: String,
    val goods: List<SyraRenGoods>,
)
