/*
 * Serves product data by delegating to productsApi, inventoryApi and downloadManager, and puts
 * in-memory caches in front of four of the calls. Each cached method builds a key from its
 * arguments and returns a cached value as Success with a null code. On a miss it calls the API and
 * stores only Success results, so failures are retried on the next call. Recommendation, packet
 * and complementary results go into TtlCache instances built with 1800000 ms (30 minutes); product
 * details go into a MemoryCache that the force flag can bypass.
 */
package kz.lanvotia.data.repositories

import analytics3.ProductCard
import api.CategoryItem
import api.ProductInfo2
import cache.MemoryCache
import app.urls.LanvotiaUrls
import download.BinResponse
import download.PdfFiles
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.data.models.packets.PacketsRequest
import kz.lanvotia.domain.models.PacketsResponse
import kz.lanvotia.domain.models.PreOrderDetails
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.manager.PdfDownloader
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import valuetypes.Sku
import kotlinx.coroutines.Dispatchers
import packets.PacketProduct
import repository.ProductRepository
import result.ApiResult
import result.ErrorInfo
import result.TtlCache
import java.io.IOException

class ProductsRepositoryImpl(
    private val productsApi: CategoryItem,
    private val inventoryApi: ProductInfo2,
    private val downloadManager: PdfDownloader,
    private val urls: LanvotiaUrls
) : ProductRepository {

    /**
     * As a data class it compares by value, so two calls with the same sku and cityId share one
     * cache entry.
     */
    private data class ComplementaryCacheKey(
        val sku: Sku,
        val cityId: String
    )
    private val _productDetailsCache = MemoryCache<ProductDetails>()
    /**
     * 1800000 ms is 30 × 60 × 1000, that is 30 minutes; the other two TtlCache fields use the same
     * value.
     */
    private val packetsCache = TtlCache<PacketsCacheKey, List<PacketsResponse>>(
        ttlMillis = 1800000L,
    )


    private val recommendCache = TtlCache<RecommendCacheKey, RecommendResult>(
        ttlMillis = 1800000L,
    )

    /**
     * The params map is part of the key and is compared by content, so the same reesId with
     * different params gets its own entry.
     */
    private data class RecommendCacheKey(
        val reesId: String,
        val params: Map<String, Any>
    )

    private val complementaryCache = TtlCache<ComplementaryCacheKey, List<ProductCard>>(
        ttlMillis = 1800000L
    )

    /**
     * List equality depends on order, so products [A, B] and [B, A] give two different keys and
     * two API calls.
     */
    private data class PacketsCacheKey(
        val cityId: String,
        val products: List<PacketProduct>
    )

    override suspend fun showServiceById(sku: String, cityId: String): ApiResult<ProductDetails> {
        /**
         * The API call runs on the dispatcher from Dispatchers.IO rather than the caller's context; the
         * preorder and details calls do the same.
         */
        return withContext(Dispatchers.IO) {
            productsApi.a(cityId, sku)
        }
    }

    /**
     * This call has no withContext, unlike showServiceById, so it runs in the caller's coroutine
     * context.
     */
    override suspend fun getInventory(sku: String, cityId: String) = inventoryApi.a(sku, cityId)



    override suspend fun getRecommendedProducts(
        reesId: String,
        params: HashMap<String, Any>
    ): ApiResult<RecommendResult> {
        val key = RecommendCacheKey(reesId, params)

        // A hit returns before the API call, with a null code in place of the one the API would
        // give.
        recommendCache.get(key)?.let {
            return ApiResult.Success(it, null)
        }

        val result = productsApi.b(reesId, params)

        // Only Success is stored, so an error is never served from the cache.
        if (result is ApiResult.Success) {
            recommendCache.put(key, result.data)
        }

        return result
    }

    override suspend fun getPreOrderProductDetails(sku: String): ApiResult<PreOrderDetails> {
        return withContext(Dispatchers.IO) {
            productsApi.g(sku)
        }
    }

    override suspend fun getInstruction(
        sku: String,
        url: String,
        directory: String,
        mimeType: String
    ): ApiResult<PdfFiles> {
        return try {
            val response = productsApi.d(url)
            // A response with no body returns HttpError with code 404, whatever status the server
            // sent.
            val responseBody = response.body() ?: run {
                return ApiResult.Failure.HttpError(
                    message = "response error",
                    errorInfo = ErrorInfo(
                        code = 404,
                        errorBody = null,
                        url = null
                    )
                )
            }

            // This starts as UnknownError(null) and is replaced only on emission, so a flow that
            // emits nothing yields UnknownError.
            var finalResult: ApiResult<PdfFiles>? = ApiResult.Failure.UnknownError(null)

            // Without a Content-Length header totalBytes is -1, which BinResponse receives as the
            // size.
            val totalBytes = response.raw().headers["Content-Length"]?.toLong() ?: -1L

            val pdfData = BinResponse(
                totalBytes = totalBytes,
                sourceFile = responseBody
            )
            // The file name comes from the sku, so sku "123" gives "123_instruction"; a later
            // download of the same sku uses the same name.
            val filePath = "${sku}_instruction"
            val fileFlow = downloadManager.download(pdfData, filePath, directory, mimeType)
            // Each emission overwrites finalResult, so the value returned is the last one the flow
            // emitted before it completed.
            fileFlow.collectLatest {
               finalResult = ApiResult.Success(it, null)
            }
            finalResult ?: ApiResult.Failure.HttpError(message = "response error", errorInfo = ErrorInfo(
                code = 404,
                errorBody = null,
                url = null
            ))

        } catch (e: IOException) {
            // Only IOException is turned into a result here; any other exception propagates to the
            // caller.
            ApiResult.Failure.UnknownError(message = e.message)
        }
    }

    override suspend fun fetchComplementary(sku: Sku, cityId: String): ApiResult<List<ProductCard>> {

        val key = ComplementaryCacheKey(sku, cityId)

        complementaryCache.get(key)?.let { cached ->
            return ApiResult.Success(cached, null)
        }

        val result = productsApi.c(sku, cityId)

        return when (result) {

            is ApiResult.Success -> {
                // mapNotNull drops the items whose lambda returns null, so the list that is cached
                // and returned can be shorter than the API list.
                val mapped = result.data!!.mapNotNull { item ->

                    val skuStorage = item.sku.orEmpty()
                    val productId = item.productId.orEmpty()

                    // An item whose product type or quantity is absent or not numeric is
                    // dropped from the list.
                    val productType = item.productType.orEmpty().toIntOrNull() ?: return@mapNotNull null
                    // For example, quantity "5" gives 5, while null or "abc" drops the item.
                    val quantityFact = item.quantity.orEmpty().toIntOrNull() ?: return@mapNotNull null

                    val price = item.price.orEmpty()

                    // A null image entry becomes an empty string before buildImageUrl; URLs it
                    // returns as null are dropped, and a null image list gives an empty list.
                    val images = item.images
                        ?.mapNotNull { urls.buildImageUrl(it.orEmpty(), ImageSize.X800) }
                        .orEmpty()

                    // The analytics object keeps the unconverted image strings and the productType
                    // string, while the card gets built URLs and numbers.
                    val cc = ProductCC(
                        images = item.images.orEmpty().toList(),
                        title = item.name,
                        color = item.color,
                        brandCode = item.brandId,
                        availableQuantity = quantityFact,
                        type = item.productType.orEmpty(),
                        price = price,
                        sku = item.sku.orEmpty(),
                        productId = item.productId.orEmpty(),
                        unitMeasurement = item.unitMeasurement,
                        merchant = item.merchant
                    )

                    // The card's position is the numeric product type and its span is the numeric
                    // quantity parsed above.
                    ProductCard(
                        sku = skuStorage,
                        title = item.name.orEmpty(),
                        position = productType,
                        span = quantityFact,
                        type = item.type.orEmpty(),
                        images = images,
                        analytics = cc
                    )
                }

                // The mapped list is cached, not the raw API data, and fresh results keep the API
                // code while hits return null.
                complementaryCache.put(ComplementaryCacheKey(sku, cityId), mapped)
                ApiResult.Success(mapped, result.code)

            }

            is ApiResult.Failure.HttpError -> {
                // Each failure kind is rebuilt from its own fields under this method's result
                // type; for HttpError only message and errorInfo are carried over.
                ApiResult.Failure.HttpError(
                    message = result.message,
                    errorInfo = result.errorInfo,
                )
            }

            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(
                    error = result.error,
                    errorInfo = result.errorInfo,
                )
            }

            is ApiResult.Failure.Canceled -> {
                ApiResult.Failure.Canceled
            }

            is ApiResult.Failure.UnknownError -> {
                ApiResult.Failure.UnknownError(
                    message = result.message,
                )
            }

            is ApiResult.Empty -> {
                ApiResult.Empty
            }
        }
    }

    override suspend fun fetchRecommendations(
        reesId: String,
        params: HashMap<String, Any>
    ): ApiResult<kz.lanvotia.mobile.model.recommendationREES46.RecommendResultV2> {
        // Unlike getRecommendedProducts, this call has no cache, so each call reaches the API.
        return productsApi.f(reesId, params)
    }

    override suspend fun getPackets(
        cityId: String,
        products: List<PacketProduct>
    ): ApiResult<List<PacketsResponse>> {
        val cacheKey = PacketsCacheKey(cityId, products)

        packetsCache.get(cacheKey)?.let {
            return ApiResult.Success(it, null)
        }

        // Each PacketProduct is turned into a request item that carries only its sku and
        // categories.
        val request = PacketsRequest(
            cityId = cityId,
            products = products.map {
                PacketsRequest.PacketProductRequest(
                    sku = it.sku,
                    categories = it.categories
                )
            }
        )

        val result = productsApi.e(request)

        if (result is ApiResult.Success) {
            packetsCache.put(cacheKey, result.data)
        }

        return result
    }

    override suspend fun getProductDetails(
        cityId: String,
        sku: String,
        force: Boolean
    ): ApiResult<ProductDetails> {
        return withContext(Dispatchers.IO) {
            // City "1" and sku "A" give the key "1:A", so details are cached separately for each
            // city.
            val cacheKey = "$cityId:$sku"
            // With force true the cached value is skipped, but a fresh Success still replaces it
            // below.
            if (_productDetailsCache.get(cacheKey) != null && !force) {
                ApiResult.Success(_productDetailsCache.get(cacheKey)!!, null)
            } else {
                val result = productsApi.h(sku, cityId)
                if (result is ApiResult.Success) {
                    _productDetailsCache.put(cacheKey, result.data)
                }
                result
            }
        }
    }


}
