package pickup

import analytics3.NullableIntPair
import delivery.slots.TimedEntry

/** A store that has the product: its name, address, today's hours, stock, showcase and when it can be picked up. */
data class CategoryItem(
    val name: String,
    val address: String,
    val dayOfWeek: String,
    val count: Int,
    val hasShowcase: Boolean,
    val pickupDate: TimedEntry,
)

/** The product page's availability: nearest pickup and delivery days, the stores with stock, fast and express delivery. */
data class FeedbackPage(
    val nearestPickupDay: String,
    val nearestDelivery: String,
    val items: List<CategoryItem>,
    val selectedCity: String,
    val expressDeliveryAvailable: Boolean,
    val fastDeliveryAvailable: Boolean,
    val fastDeliveryDays: NullableIntPair?,
    val fastDeliveryCost: String,
)
