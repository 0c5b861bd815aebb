/*
 * Describes one add-on service row in the cart: its prices, count, add and change permissions, add
 * and remove callbacks, and two flags derived from type.
 */
package kz.lanvotia.domain.models.cartui

data class CartServicesUI(
    val sku: String,
    val image: String,
    val type: String,
    val title: String,
    val price: Int,
    val oldPrice: Int,
    val count: Int,
    val canAdd: Boolean,
    val canChange: Boolean,
    val onClickAdd: () -> Unit,
    val onClickRemove: () -> Unit,
    val isBlackService: Boolean
) {

    /**
     * Computed from type at construction, and copy() recomputes it because copy calls the
     * constructor. Only the exact strings "techno_service" and "techno_service_plus" match, so the
     * two flags are never both true.
     */
    val isTechnoService = type == "techno_service"

    val isTechnoServicePlus = type == "techno_service_plus"

    companion object {
        val Empty = CartServicesUI(
            sku = "123",
            image = "",
            type = "type",
            title = "CartServicesUI",
            price = 123,
            oldPrice = 10_000,
            count = 123,
            canAdd = true,
            canChange = true,
            onClickAdd = {},
            onClickRemove = {},
            isBlackService = false
        )
    }
}
