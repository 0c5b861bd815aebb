package kz.lanvotia.cart.data.repositories

import f10.CartProductItem
import i10.SharedCartRepository
import i10.WishListRepository
import ix.LanvotiaUrls
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.cart.data.models.shared.SharedCartProductsRequest
import result.ApiResult
import app.cart.api.SharedCartApi
import ui.cart.CartStickerUI
import app.city.CityDataStoreHolder

/**
 * Maps shared-cart API results into cart items, adding wishlist state for the current city.
 */
class SharedCartRepositoryImpl(
    private val sharedCartApi: SharedCartApi,
    private val cityIdUseCase: CityDataStoreHolder,
    private val lanvotiaURLS: LanvotiaUrls,
    private val wishListRepository: WishListRepository
) : SharedCartRepository {

    /**
     * The SKUs are sent as given, with no check for an empty list or duplicates.
     */
    override suspend fun createSharedCart(productSkus: List<String>): ApiResult<String> {
        val request = SharedCartProductsRequest(productSkus = productSkus)
        // A successful response with no sharedCartId becomes Success(""), so callers must treat an
        // empty id as "no cart".
        return when (val result = sharedCartApi.createSharedCart(request)) {
            is ApiResult.Success -> ApiResult.Success(result.value!!.sharedCartId ?: "", result.meta)

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.code, result.body)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.code,
                result.message,
                result.throwable
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.error)

            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun getSharedCart(id: String): ApiResult<List<CartProductItem>> {
        // A missing city id becomes an empty string, and that empty value is passed to both the
        // wishlist and shared-cart calls.
        val cityId = cityIdUseCase.dataStore.getCityId().orEmpty()
        var wishlistSkus: List<String> = emptyList()
        // A failed or empty wishlist result is ignored, so the cart still loads and every item
        // gets wishList = false.
        when (val wishResult = wishListRepository.getWish(cityId)) {
            is ApiResult.Success -> {
                wishlistSkus = wishResult.value.mapNotNull { it.sku }
            }
            else -> {}
        }

        // Each failure is rebuilt field by field because the success type changes from the API
        // response to List<CartProductItem>.
        return when (val result = sharedCartApi.getSharedCart(id, cityId)) {
            is ApiResult.Success -> {
                // Every product is marked selected, and missing text fields become empty strings
                // so the mapped item never holds nulls.
                val mappedItems = result.value!!.products.map { product ->
                    CartProductItem(
                        sku = product.sku.orEmpty(),
                        title = product.title.orEmpty(),
                        price = product.price.orEmpty(),
                        oldPrice = product.oldPrice.orEmpty(),
                        image = lanvotiaURLS.getImageUrl(
                            productId = product.image ?: product.images?.firstOrNull().orEmpty(),
                            size = ImageSize.X800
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
                ApiResult.Success(mappedItems, result.meta)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.code, result.body)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.code,
                result.message,
                result.throwable
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.error)

            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
