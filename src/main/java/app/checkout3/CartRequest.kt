/*
 * Carries a cart request: city, merchant, product SKUs, quantity, promotions with rule ids, and an
 * optional delivery or pickup; the nested holders keep reference equality.
 */
package app.checkout3

class CartRequest(
    val cityId: String,
    val express: Boolean?,
    val deliveryCode: String?,
    val note: String?,
    val productsSkuList: List<String>,
    val delivery: Delivery?,
    val quantity: Int,
    val promotions: List<Promotion2>,
    val merchantCode: String,
    val pickup: Boolean
) {
    class Promotion2(
        val id: String,
        val rulesId: List<String>
    )

    class Delivery(
        val code: String?,
        val ids: List<String>?
    )
}
