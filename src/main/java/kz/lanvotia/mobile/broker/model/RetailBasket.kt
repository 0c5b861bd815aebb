package kz.lanvotia.mobile.broker.model

import jq.f_2
import jq.j_2

/**
 * errorCode has no name annotation, yet the adapter still maps it to the JSON key "errorCode".
 */
@j_2(generateAdapter = true)
class RetailBasket(
    @f_2(name = "address")
    val address: Address?,
    @f_2(name = "amount")
    val amount: Int?,
    @f_2(name = "goods")
    val goods: List<Good>?,
    @f_2(name = "delivery")
    val delivery: Boolean?,
    @f_2(name = "prePayment")
    val prePayment: Int?,
    @f_2(name = "loanAmount")
    val loanAmount: Int?,
    val errorCode: Int?
) {
    /**
     * The wire key for address is "adress". Requests and responses must use that spelling, or the
     * field stays null.
     */
    @j_2(generateAdapter = true)
    class Address(
        @f_2(name ="adress")
        val address: String?,
        @f_2(name ="pickupPoint")
        val pickupPoint: String?,
    )

    /**
     * price, quantity and sku are required. Brand, category and model may be absent.
     */
    @j_2(generateAdapter = true)
    class Good(
        @f_2(name = "brand")
        val brand: String?,
        @f_2(name = "category")
        val category: String?,
        @f_2(name = "model")
        val model: String?,
        @f_2(name = "price")
        val price: Int,
        @f_2(name = "quantity")
        val quantity: Int,
        @f_2(name = "sku")
        val sku: String,
    )
}
