/*
 * Moshi model for one ordered item; price and quantity are whole numbers, and every field reads as
 * null when its key is absent.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenGood(
    @Json(name = "code") val code: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "price") val price: Int?,
    @Json(name = "quantity") val quantity: Int?,
)
