/*
 * Pairs an optional months value with a required, non-null list of Product entries.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BankProduct(
    @Json(name = "months") val months: Int?,
    @Json(name = "products") val products: List<Product>
)
