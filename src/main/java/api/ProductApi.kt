package api

import kz.lanvotia.mobile.model.mainPage.LoopProductsResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The main page's endless product feed (catalogue service), as MainProductRepositoryImpl calls it:
 * a page (from 0) of the city's products, with a banner or a promotion to show among them.
 */
interface ProductApi {
    @GET("katalog/api/v1/products/loop")
    suspend fun fetchProducts(@Query("city_id") cityId: String, @Query("page") page: Int): ApiResult<LoopProductsResponse>
}
