package cartpromotions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import result.Result2

/**
 * The promotions step of adding a product to the cart: the request's [params], the store's
 * promotions by id ([response]) and those the screen shows ([uiPromotions]).
 */
data class CartPromotions(val params: Params, val response: ById<PromotionUIModel>, val uiPromotions: ById<PromotionUIModel?>) {
    data class Params(val cartId: String, val cityId: String, val productIds: List<String>, val isPreorder: Boolean)
    data class ById<T>(val byId: Map<String, T>)
}

/** The add-to-cart flow: [state] holds its promotions once loaded, [status] its outcome, [cartContent] a preorder's cart. */
class PromotionsFlow {
    val state = mutableStateOf<Result2<CartPromotions>>(Result2.Idle())
    var status: Result2<Unit> by mutableStateOf(Result2.Idle())
        private set
    var cartContent: Result2<CartContentEntity> by mutableStateOf(Result2.Idle())
        private set

    fun emit(result: Result2<Unit>) {
        status = result
    }

    fun post(result: Result2<CartContentEntity>) {
        cartContent = result
    }
}
