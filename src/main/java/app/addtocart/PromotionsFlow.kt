/*
 * Keeps an add-to-cart request and its outcome in Compose snapshot state, so composables that read
 * status or cartContent recompose when those values change. addToCart stores the request, sets
 * status to Loading and resets cartContent to Idle. Later outcomes are published only through
 * setStatus and setCartContent.
 */
package app.addtocart

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.Result2 as Result

internal class PromotionsFlow : AddToCartStore {
    private val _status = mutableStateOf<Result<Unit>>(Result.Idle())
    override val status: Result<Unit> by _status

    private val _cartContent = mutableStateOf<Result<CartContentEntity>>(Result.Idle())
    override val cartContent: Result<CartContentEntity> by _cartContent

    private val _request = mutableStateOf<Result<AddToCartRequestParams>>(Result.Idle())

    override fun addToCart(addToCartRequest: AddToCartRequestParams) {
        _request.value = Result.Success(addToCartRequest)
        setStatus(Result.Loading(null))
        // Clears the previous request's cart content so stale data is not shown while the new
        // request loads.
        setCartContent(Result.Idle())
    }

    fun setStatus(result: Result<Unit>) {
        _status.value = result
    }

    fun setCartContent(request: Result<CartContentEntity>) {
        _cartContent.value = request
    }
}
