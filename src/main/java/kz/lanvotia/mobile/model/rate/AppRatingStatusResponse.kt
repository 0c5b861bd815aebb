/*
 * Extends BaseResponse with a single optional Boolean read from the can_leave_rating key.
 */
package kz.lanvotia.mobile.model.rate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class AppRatingStatusResponse(
    @Json(name = "can_leave_rating") val canLeaveRating: Boolean?
) : BaseResponse()
