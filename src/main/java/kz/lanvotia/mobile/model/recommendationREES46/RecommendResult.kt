/*
 * Holds an optional list of Recommend items and a title, defaulting to null and an empty string,
 * and extends BaseResponse.
 */
package kz.lanvotia.mobile.model.recommendationREES46

import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
data class RecommendResult(
        val recommends: List<Recommend>? = null,
        val title: String = ""
) : BaseResponse()
