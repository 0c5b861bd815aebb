/*
 * A response carrying a nullable list of promotions with no default, and extending BaseResponse.
 */
package kz.lanvotia.mobile.model.configDiscovery.promos

import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class GetPromosResponse(
    val promotions: List<Promotion>?,
) : BaseResponse()
