/*
 * Carries one nullable integer bonus amount under the JSON key amount.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bonuses(@Json(name = "amount") val amount: Int?)
