/*
 * Holds two required strings, read and written under the JSON keys category_id and city_id, and
 * extends BaseResponse.
 */
package kz.lanvotia.mobile.model.services

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class PacketCalendar(
    @Json(name = "category_id")
    val categoryId: String,
    @Json(name = "city_id")
    val cityId: String,
): BaseResponse()
