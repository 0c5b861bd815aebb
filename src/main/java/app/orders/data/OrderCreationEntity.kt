/*
 * Value wrapper around an order id. equals and hashCode both use only orderId, so two instances
 * with the same id match in sets and as map keys.
 */
package app.orders.data

class OrderCreationEntity(
    val orderId: String
) {
    override fun equals(other: Any?): Boolean {
        return (other is OrderCreationEntity) && orderId == other.orderId
    }

    override fun hashCode(): Int {
        return orderId.hashCode()
    }

    override fun toString(): String {
        return "OrderCreationForSyraRenEntity(orderId=${orderId})"
    }
}
