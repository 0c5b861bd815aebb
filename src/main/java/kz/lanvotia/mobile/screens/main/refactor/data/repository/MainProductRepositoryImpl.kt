/*
 * Loads one page of products for the main screen and turns it into a flat list of display
 * containers: an optional banner or promotion block, a title on the first page, then the products
 * laid out two per grid row. loadIndexed fetches the page for the user's stored city, lets the
 * loan-program use case fill credit data on the raw items, marks which items are in the wishlist,
 * and then maps each item to its list model. Failure results from the API are passed back with
 * their kind kept.
 */
package kz.lanvotia.mobile.screens.main.refactor.data.repository

import adapters.AdapterContainer
import android.content.Context
import api.ProductApi
import app.banners.BannerMapper
import app.banners.PromotionMapper
import app.city.data.CityDataSource
import app.common.Labeled
import items.TitleItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.main.mainpage.ext.viewmodel.fillCreditCalculatorByList
import kz.lanvotia.mobile.screens.main.refactor.LayoutConfig
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.ProductPlpMapper
import loans.GetAvailableLoanProgramsUseCase
import network.StringResources
import repository.api.IndexedItemsSource
import result.ApiResult

class MainProductRepositoryImpl(
    private val productApi: ProductApi,
    private val getAvailableLoanProgramsUseCase: GetAvailableLoanProgramsUseCase,
    private val cityDataStore: CityDataSource,
    private val languageResources: StringResources,
    private val context: Context,
    private val getWishListUseCase: GetWishlistUseCase
) : IndexedItemsSource {

    /**
     * The page index goes straight to the API, and only page 0 gets the title item, so callers
     * count pages from zero.
     */
    override suspend fun loadIndexed(page: Int): ApiResult<List<Labeled>> {
        // A missing city does not stop the load; orEmpty passes an empty id to the API.
        val cityName = cityDataStore.fetchUserCity().orEmpty()
        val result = productApi.fetchProducts(cityId = cityName, page = page)
        return when (result) {
            is ApiResult.Success -> {
                val dto = result.data!!
                // This container exists whenever the response carries additional data. A banner
                // wins over a promotion. With only a promotion, the adapter id is empty. With
                // neither, the container is still added but holds no items.
                val banner = dto.additional?.run {
                    AdapterContainer(
                        adapterId = banner?.bannerId.orEmpty(),
                        items = listOfNotNull(
                            banner?.let { with(BannerMapper) { it.toBannerModel() } }
                                ?: promotion?.let { with(PromotionMapper) { it.toPromotionModel() } }
                        ),
                        manager = LayoutConfig.Linear()
                    )
                }

                // Runs on the IO dispatcher and finishes before the items are mapped below,
                // because it is given the same item list that gets mapped.
                withContext(Dispatchers.IO) {
                    dto.items?.let { fillCreditCalculatorByList(it, getAvailableLoanProgramsUseCase) }
                }
                val itemsCc = dto.items.orEmpty()
                // Wishlist flags are set on the raw items before they are turned into list models.
                fillWishList(itemsCc)
                val itemsPlp = itemsCc.map { ProductPlpMapper.toProductPLP(ccDetail = it, context = context) }

                // Add Product title if this is the first page
                val productTitle = if (page == 0) {
                    TitleItem(
                        title = languageResources.getFormattedString(R.string.endless_products)
                    )
                } else null

                // Optional title item, placed before the product rows
                val listItems = listOfNotNull(productTitle)
                // Windows with a step equal to their size, plus partial windows, split the
                // products into rows of two. For example, five products give rows [1,2], [3,4] and
                // [5]. Each row's adapter id joins its products' ids with the default ", "
                // separator.
                val gridColumns = 2
                val gridItemsContainers = itemsPlp
                    .windowed(size = gridColumns, step = gridColumns, partialWindows = true)
                    .map { rowItems ->
                        AdapterContainer(
                            adapterId = rowItems.joinToString { product -> product.adapterId },
                            items = rowItems,
                            manager = LayoutConfig.Grid()
                        )
                    }
                val items = listItems + gridItemsContainers

                // Page order is the banner (if any), then the first-page title, then the product
                // rows.
                val pageItems = listOfNotNull(
                    banner
                ) + items
                result.httpSuccess(data = pageItems)
            }

            is ApiResult.Failure.HttpError -> {
                result.httpFailure()
            }

            is ApiResult.Failure.NetworkError -> {
                result.networkFailure()
            }

            // Canceled and Empty are single objects, so they are returned as they are.
            ApiResult.Failure.Canceled -> {
                ApiResult.Failure.Canceled
            }

            is ApiResult.Failure.UnknownError -> {
                result.unknownFailure()
            }

            ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * Sets isInWishList on each product by matching its sku against the current wishlist. An empty
     * list skips the request. A non-success result leaves the flags unchanged, and an exception is
     * printed rather than failing the page. Cancellation is rethrown so the coroutine still stops.
     */
    private suspend fun fillWishList(list: List<ProductCC>) {
        if (list.isEmpty()) return
        try {
            when (val wishListResult = getWishListUseCase()) {
                is ApiResult.Success -> {
                    // Each product scans the whole wishlist, so the cost grows with products times
                    // wishlist entries.
                    val model = wishListResult.data
                    list.forEach { item ->
                        item.isInWishList = model.any { it.sku == item.sku }
                    }
                }

                else -> {
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
