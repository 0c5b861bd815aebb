/*
 * A response holding a description, a promotion URL and a title, each nullable and defaulting to
 * null, and extending BaseResponse.
 */
package kz.lanvotia.mobile.model.configDiscovery.promos

import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class GetPromoByIdResponse(
    val description: String? = null,
    val promotionUrl: String? = null,
    val title: String? = null
) : BaseResponse()
