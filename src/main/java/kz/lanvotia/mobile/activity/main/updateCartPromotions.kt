/*
 * Passes the given promotions to the repository's cart promotion update and sets its Boolean
 * result, wrapped in an Event, on the supplied status LiveData.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import events.Event
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.model.data.BasketRepository

internal suspend fun updateCartPromotions(
    cartPromotionUpdateStatus: MutableLiveData<Event<Boolean>>,
    basketRepository: BasketRepository,
    promotions: List<Promotion>,
) {
    val promotionsUpdateResult: Boolean = basketRepository.updateCartPromotion(promotions)
    cartPromotionUpdateStatus.value = Event(promotionsUpdateResult)
}
