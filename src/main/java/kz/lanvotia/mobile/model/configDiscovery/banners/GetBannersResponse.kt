/*
 * Response model that carries an optional banner list on top of BaseResponse.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class GetBannersResponse(
    val banners: List<Banner>?,
) : BaseResponse()
