/*
 * Asks the repository to add the given cart promotions to the cart and sets its Boolean outcome,
 * wrapped in an Event, on addCartPromotionStatusCheck.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import events.Event
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.model.data.BasketRepository

internal suspend fun updateCartToAddCartPromotions(
    addCartPromotionStatusCheck: MutableLiveData<Event<Boolean>>,
    basketRepository: BasketRepository,
    promotions: List<Promotion>,
) {
    val newPromotions: Boolean = basketRepository.addCartPromotionToCart(promotions)
    addCartPromotionStatusCheck.value = Event(newPromotions)
}
