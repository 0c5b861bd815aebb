/*
 * Carries the fields of a promo code lock request: city and store ids, the code, the order size
 * and sum as nullable integers, and a list of products, each under its snake_case JSON name.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.marketingunits.data.model.marketing.MarketingProductRequest

@JsonClass(generateAdapter = true)
class LockPromocodeRequest(
    @Json(name = "city_id")
    val cityId: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "order_size")
    val orderSize: Int?,
    @Json(name = "order_sum")
    val orderSum: Int?,
    @Json(name = "products")
    val products: List<MarketingProductRequest>?,
    @Json(name = "store_id")
    val storeId: String?
)
