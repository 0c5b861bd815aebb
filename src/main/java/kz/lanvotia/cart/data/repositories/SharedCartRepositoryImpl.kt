/*
 * Creates and reads shared carts through the shared cart API. createSharedCart wraps the SKUs in a
 * request and returns the new cart's id. getSharedCart reads the stored city id and loads the
 * wishlist for that city. It then fetches the shared cart for the same city and maps each product
 * to a CartProductItem, marking whether it is in the wishlist. Both methods rebuild each API
 * failure as the same variant with the same fields, so callers see the shared cart call's outcome
 * and never the wishlist's.
 */
package kz.lanvotia.cart.data.repositories

import f10.CartProductItem
import sharedcart.SharedCartRepository
import repository.WishListRepository
import app.urls.LanvotiaUrls
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.cart.data.models.shared.SharedCartProductsRequest
import result.ApiResult
import app.cart.api.SharedCartApi
import ui.cart.CartStickerUI
import app.city.CityDataStoreHolder

class SharedCartRepositoryImpl(
    private val sharedCartApi: SharedCartApi,
    private val cityIdUseCase: CityDataStoreHolder,
    private val lanvotiaURLS: LanvotiaUrls,
    private val wishListRepository: WishListRepository
) : SharedCartRepository {

    /**
     * A Success response whose sharedCartId is null still becomes a Success, carrying an empty
     * string as the id, and the response code is kept.
     */
    override suspend fun createSharedCart(productSkus: List<String>): ApiResult<String> {
        val request = SharedCartProductsRequest(items = productSkus)
        return when (val result = sharedCartApi.createSharedCart(request)) {
            is ApiResult.Success -> ApiResult.Success(result.value!!.sharedCartId ?: "", result.code)

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.error,
                result.errorInfo,
                result.field
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)

            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun getSharedCart(id: String): ApiResult<List<CartProductItem>> {
        // A missing city id is sent as an empty string to both the wishlist call and the shared
        // cart call.
        val cityId = cityIdUseCase.dataStore.getCityId().orEmpty()
        var wishlistSkus: List<String> = emptyList()
        // Any result other than Success is ignored here. wishlistSkus then stays empty, every item
        // gets wishList = false, and the shared cart request still runs.
        when (val wishResult = wishListRepository.getWishList(cityId)) {
            is ApiResult.Success -> {
                // Wishlist entries with a null sku are dropped, so they can never match a product.
                wishlistSkus = wishResult.value.mapNotNull { it.sku }
            }
            else -> {}
        }

        return when (val result = sharedCartApi.getSharedCart(id, cityId)) {
            is ApiResult.Success -> {
                // The single image field wins over the images list, and if both are missing an
                // empty path goes to buildImageUrl at X800. Null stickers become an empty list,
                // and every item starts as selected. wishList is true only when the product's sku
                // is in the wishlist: for example, a wishlist of [A, B] and a product with sku B
                // gives true.
                val mappedItems = result.value!!.products.map { product ->
                    CartProductItem(
                        sku = product.sku.orEmpty(),
                        title = product.title.orEmpty(),
                        price = product.price.orEmpty(),
                        oldPrice = product.oldPrice.orEmpty(),
                        image = lanvotiaURLS.buildImageUrl(
                            product.image ?: product.images?.firstOrNull().orEmpty(),
                            ImageSize.X800
                        ),
                        stickers = product.stickers?.map { sticker ->
                            CartStickerUI(
                                title = sticker.title.orEmpty(),
                                backgroundColor = sticker.backgroundColor.orEmpty(),
                                textColor = sticker.textColor.orEmpty()
                            )
                        } ?: emptyList(),
                        wishList = wishlistSkus.contains(product.sku),
                        selected = true,
                        productCCData = product
                    )
                }
                // The mapped list keeps the order of the API's products and the response code.
                ApiResult.Success(mappedItems, result.code)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.error,
                result.errorInfo,
                result.field
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)

            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
