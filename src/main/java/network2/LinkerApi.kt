/*
 * Retrofit call that sends a url query to the linker service and returns a Link.
 */
package network2

import kz.lanvotia.mobile.linker.domain.model.Link
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkerApi {
    @GET("linker/api/v1")
    suspend fun getLink(@Query("url") url: String): ApiResult<Link>
}
