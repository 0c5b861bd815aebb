package api

import kz.lanvotia.domain.models.inventory.GetInventoryResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** A product's stock by service point in a city (ProductsRepositoryImpl calls it as a). */
interface ProductInfo2 {
    @GET("katalog/api/v2/products/{sku}/inventory")
    suspend fun a(@Path("sku") sku: String, @Query("city_id") cityId: String): ApiResult<GetInventoryResponse>
}
