/*
 * Returns a result of the same variant as its input: a success gets copies of its products and
 * unavailable carts with the wish-list flag recomputed, each failure is rebuilt from its own
 * fields, and an empty result passes through.
 */
package kz.lanvotia.domain.usecases.cart

import content.CartContent
import kz.lanvotia.domain.models.products.ProductCC
import result.ApiResult

// Marks cart products and unavailable items whose SKU is in the wish list.
class CartResultMapper {

    suspend operator fun invoke(result: ApiResult<CartContent>, wishListItems: List<ProductCC>): ApiResult<CartContent> {
        // Items without a SKU still add an entry, and because this is a List, each contains call
        // below scans the whole wish list.
        val skuSet = wishListItems.map { it.sku.orEmpty() }
        return when (result) {
            is ApiResult.Success -> {
                val cartContent = result.data!!
                val updatedProducts = cartContent.products.map { product ->
                    product.copy(isInWishlist = skuSet.contains(product.sku))
                }
                val updatedUnavailableCarts = cartContent.unavailableCarts.map { unavailableCart ->
                    unavailableCart.copy(
                        isInWishlist = skuSet.contains(unavailableCart.sku)
                    )
                }
                val updatedCartContent = cartContent.copy(
                    products = updatedProducts,
                    unavailableCarts = updatedUnavailableCarts
                )
                // The original response headers are kept on the new success.
                ApiResult.Success(updatedCartContent, result.headers)
            }

            is ApiResult.Failure -> when (result) {
                is ApiResult.Failure.HttpError -> {
                    ApiResult.Failure.HttpError(
                        result.response,
                        result.headers
                    )
                }

                is ApiResult.Failure.NetworkError -> {
                    ApiResult.Failure.NetworkError(
                        result.throwable,
                        result.message,
                        result.headers
                    )
                }

                is ApiResult.Failure.Canceled -> {
                    ApiResult.Failure.Canceled
                }

                is ApiResult.Failure.UnknownError -> {
                    ApiResult.Failure.UnknownError(result.t)
                }
            }

            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
