/*
 * Carries order, product, guaranty and serial identifiers plus a target path and subdirectory.
 */
package app.order.models

data class GetGuarantyCertificateRequest(
    val productSku: String,
    val orderId: String,
    val guarantySku: String,
    val serialNum: String,
    val absolutePath: String,
    val subDirectory: String,
)
