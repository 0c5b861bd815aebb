/*
 * Maps an OrderEntity to an OrderToFinishEntity, turning the id into text and taking expiredAt's
 * time value, or 0L when expiredAt is null.
 */
package app.cache

import kz.lanvotia.broker.domain.model.OrderToFinishEntity
import kz.lanvotia.domain.models.order.OrderEntity

fun OrderEntity.toOrderToFinishEntity() = OrderToFinishEntity(
    id.toString(),
    expiredAt?.let { it.time } ?: 0L,
)
