/*
 * JSON response body holding one required configuration lists object.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs

import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class GetConfigsResponse(
    val lists: Lists
) : BaseResponse()
