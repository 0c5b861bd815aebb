package api

import kz.lanvotia.data.models.packets.PacketsRequest
import kz.lanvotia.domain.models.PacketsResponse
import kz.lanvotia.domain.models.PreOrderDetails
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import okhttp3.ResponseBody
import result.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import valuetypes.Sku

/**
 * The catalogue's product calls under the short names ProductsRepositoryImpl calls them by
 * (a .. h), at the catalogue service's paths.
 */
interface CategoryItem {
    /** A product (or service) in a city. */
    @GET("katalog/api/v2/products/{sku}")
    suspend fun a(@Query("city_id") cityId: String, @Path("sku") sku: String): ApiResult<ProductDetails>

    /** A recommendation block with its parameters. */
    @GET("katalog/api/v1/recommendations/{blockId}")
    suspend fun b(@Path("blockId") reesId: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<RecommendResult>

    /** Products that go with the one given. */
    @GET("katalog/api/v1/products/{sku}/complementary")
    suspend fun c(@Path("sku") sku: Sku, @Query("city_id") cityId: String): ApiResult<List<ComplementaryProduct>?>

    /** A file (the product's instruction) at a full URL. */
    @Streaming
    @GET
    suspend fun d(@Url url: String): Response<ResponseBody>

    /** Service packets for the products given. */
    @POST("peon/api/v1/services/packets")
    suspend fun e(@Body request: PacketsRequest): ApiResult<List<PacketsResponse>>

    /** A recommendation block, always fetched, its products in the list shape (ProductCC). */
    @GET("katalog/api/v2/recommendations/{blockId}")
    suspend fun f(@Path("blockId") reesId: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<kz.lanvotia.mobile.model.recommendationREES46.RecommendResultV2>

    /** A pre-order product. */
    @GET("katalog/api/v1/preorders/{sku}")
    suspend fun g(@Path("sku") sku: String): ApiResult<PreOrderDetails>

    /** A product in a city. */
    @GET("katalog/api/v2/products/{sku}")
    suspend fun h(@Path("sku") sku: String, @Query("city_id") cityId: String): ApiResult<ProductDetails>
}
