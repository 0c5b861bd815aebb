package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.LiveData
import event.Event
import kz.lanvotia.domain.models.Promotion

/**
 * What the cart's gifts dialog (showCartPromotionsDialog) calls with the gifts the user chose: add them to
 * the cart, or put them in place of the ones it holds; each event says whether the cart took them.
 */
interface AddedToCartMainCallback {

    fun addGiftsToCartTotal(promotions: List<Promotion>): LiveData<Event<Boolean>>

    fun editGiftsInCartTotal(promotions: List<Promotion>): LiveData<Event<Boolean>>
}
