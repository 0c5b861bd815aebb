package app.addtocart

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.Result

interface AddToCartStore {
    /**
     * основной метод добавления. Он сохраняет запрос и поднимает флаг загрузки
     */
    fun addToCart(addToCartRequest: AddToCartRequestParams)

    /**
     * Outcome of the latest addToCart call, read together with cartContent.
     */
    val status: Result<Unit>

    val cartContent: Result<CartContentEntity>
}
