/*
 * Moshi model for an order-creation reply carrying shop and terminal identifiers, a password,
 * phone, success and failure callbacks, a purchase amount as a string, invoice and order numbers,
 * and a goods list. Every property is nullable and defaults to null, so a missing key leaves it
 * null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateOrderForSyraRenResponse(
    @Json(name = "shopId") val shopId: String? = null,
    @Json(name = "password") val password: String? = null,
    @Json(name = "terminal_id") val terminalId: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "failure_callback") val failureCallback: String? = null,
    @Json(name = "success_callback") val successCallback: String? = null,
    @Json(name = "purchase_amount") val purchaseAmount: String? = null,
    @Json(name = "invoice_id") val invoiceId: String? = null,
    @Json(name = "order_number") val orderNumber: String? = null,
    @Json(name = "goods") val goods: List<GoodsForSyraRenResponse>? = null
)
