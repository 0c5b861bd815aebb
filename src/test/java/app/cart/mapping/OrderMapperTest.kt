package app.cart.mapping

import kz.lanvotia.domain.models.order.Customer
import kz.lanvotia.domain.models.order.OrderEntity
import org.junit.Assert.assertEquals
import org.junit.Test

/** An order rebuilt as cart content, as repeating an order does. */
class OrderMapperTest {
    @Test
    fun theCustomersMaritalStatusStaysInItsOwnSlot() {
        val n = null
        val customer = Customer(n, n, n, n, n, n, n, "Aigerim", n, "Nurlanova", "married", n, "990101400123")
        val order = OrderEntity(n, n, n, n, n, n, n, n, n, n, n, customer, n, n, 7L, n, n, n, n, n, n, n, n, n, "order_completed", n, n, n, n, n)

        val cart = order.toCartContent().customer!!
        assertEquals(listOf("married", null, "990101400123"), listOf(cart.maritalStatus, cart.status, cart.taxCode))
    }
}
