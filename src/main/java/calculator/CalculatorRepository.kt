package calculator

import kotlinx.coroutines.flow.Flow
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import result.ApiResult

/** What the app's main view model asks of the store at the start: the app rating and pre-orders. */
interface CalculatorRepository {

    /** Loads, ahead of use, what isRated answers from. */
    suspend fun prefetch()

    /**
     * True when the user cannot (or need not) rate the app now; a missing answer counts as true, so
     * the rating sheet is never offered on doubt.
     */
    suspend fun isRated(): Boolean

    /** A pre-order (buy now) of one product with the promotions chosen for it: the cart it makes. */
    fun loadPreOrder(product: ProductCC?, promotions: List<Any>): Flow<ApiResult<Cart>>
}
