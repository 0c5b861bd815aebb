package delivery.slots

import java.util.Date
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryGroupProductsEntity

/**
 * Группы продуктов [deliveryGroupProducts] и крайние даты доставки
 * [minDeliveryDate] и [maxDeliveryDate]
 */
class DeliveryGroups(
    val maxDeliveryDate: Date,
    val minDeliveryDate: Date,
    val deliveryGroupProducts: List<DeliveryGroupProductsEntity>
)
