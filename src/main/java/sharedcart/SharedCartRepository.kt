package sharedcart

import f10.CartProductItem
import result.ApiResult

/** Shared carts: a list of products saved under an id that a link carries, and read back by it. */
interface SharedCartRepository {
    suspend fun createSharedCart(productSkus: List<String>): ApiResult<String>

    suspend fun getSharedCart(id: String): ApiResult<List<CartProductItem>>
}
