/*
 * Builds the compare-products list by combining the selected city, the stored SKUs to compare, the
 * cart and the wish list, and emits again whenever any of them changes. On each emission every
 * SKU's details are loaded for the current city and marked with cart and wish-list membership. A
 * blank product carrying a category is then appended. One failed load turns the whole emission
 * into a failure.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import city.GetCityIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kz.lanvotia.mobile.model.data.BasketRepository
import selection.CityData
import productdetails.ProductDetailsWithExtraData
import productdetails.ProductDetailsWithLoan
import repository.ProductsToCompareRepository
import repository.WishListRepository
import result.ApiResult
import result.successOrNull

/**
 * Дополнительных проверок на тип продукта тут не делается
 */
class CombineProductDetailsUseCase(
    private val productsToCompareRepository: ProductsToCompareRepository,
    private val wishListRepository: WishListRepository,
    private val basketRepository: BasketRepository,
    private val getCityIdUseCase: GetCityIdUseCase,
    private val simpleProductDetailsUseCase: SimpleProductDetailsUseCase
) {

    suspend operator fun invoke(
        selectedCity: Flow<CityData.SelectedCity>
    ): Flow<ApiResult<List<ProductDetailsWithExtraData>>> {
        return combine(
            selectedCity,
            productsToCompareRepository.observeProducts(),
            basketRepository.cartFlow,
            wishListRepository.getWishListFlow(cityId = getCityIdUseCase() ?: "")
        ) { selectedCity, skuList, cartFlow, wishListFlow ->
            val inBasket = cartFlow.data?.cartProducts.orEmpty().map { cartProduct ->
                cartProduct.sku.orEmpty()
            }.toSet()
            val isInWishList = wishListFlow.map { wishListProduct ->
                wishListProduct.sku.orEmpty()
            }

            var categories = ""
            var categoriesRu = ""
            var hasError = false
            // Details are requested again for every SKU on each emission, in list order.
            val result = skuList.mapNotNull { sku ->
                val productResult = simpleProductDetailsUseCase(selectedCity.cityId, sku)
                // Any failure marks the whole result as failed even if other SKUs loaded; results
                // that are neither Success nor Failure are just skipped.
                if (productResult is ApiResult.Failure) hasError = true
                productResult.takeIf { it is ApiResult.Success }
                    ?.successOrNull()?.let { productDetails ->
                        categories = productDetails.productDetails.categories.orEmpty().firstOrNull().orEmpty()
                        categoriesRu = productDetails.productDetails.categoriesRu.orEmpty().firstOrNull().orEmpty()

                        ProductDetailsWithExtraData(
                            productDetailsWithLoan = productDetails,
                            isInCart = (inBasket.contains(sku)),
                            isInWishList = (isInWishList.contains(sku)),
                        )
                    }
            }

            // В конец списка добавляется пустой продукт с категориями последнего загруженного товара
            val products = if (result.isNotEmpty()) {
                // Example: if two SKUs both load, the list has three items, and the last is a
                // blank product with the second SKU's categories; if nothing loads, no blank is
                // added.
                result + listOf(
                    ProductDetailsWithExtraData.emptyProductDetailsWithExtraData.copy(
                        productDetailsWithLoan = ProductDetailsWithExtraData.emptyProductDetailsWithExtraData.productDetailsWithLoan.copy(
                            productDetails = ProductDetailsWithExtraData.emptyProductDetailsWithExtraData.productDetailsWithLoan.productDetails.copy(
                                categories = listOf(categories),
                                categoriesRu = listOf(categoriesRu)
                            )
                        )
                    )
                )
            } else result

            if (hasError) ApiResult.Failure.UnknownError(null) else ApiResult.Success(products, null)
        }

    }
}
