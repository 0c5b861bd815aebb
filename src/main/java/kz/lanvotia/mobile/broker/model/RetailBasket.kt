/*
 * Moshi model for a retail basket with an optional address, a list of goods, several integer
 * amounts and a delivery flag. Every top-level field is nullable, while each Good requires price,
 * quantity and sku.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RetailBasket(
    @Json(name = "address")
    val address: Address?,
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "goods")
    val goods: List<Good>?,
    @Json(name = "delivery")
    val delivery: Boolean?,
    @Json(name = "prePayment")
    val prePayment: Int?,
    @Json(name = "loanAmount")
    val loanAmount: Int?,
    val errorCode: Int?
) {
    /**
     * The address string is read from the JSON key adress, so the Kotlin name and the wire name
     * differ.
     */
    @JsonClass(generateAdapter = true)
    class Address(
        @Json(name ="adress")
        val address: String?,
        @Json(name ="pickupPoint")
        val pickupPoint: String?,
    )

    @JsonClass(generateAdapter = true)
    class Good(
        @Json(name = "brand")
        val brand: String?,
        @Json(name = "category")
        val category: String?,
        @Json(name = "model")
        val model: String?,
        @Json(name = "price")
        val price: Int,
        @Json(name = "quantity")
        val quantity: Int,
        @Json(name = "sku")
        val sku: String,
    )
}
