/*
 * Wraps the optional google_pay_merchant object; if the key is absent, the field stays null.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MerchantResponse(
    @Json(name = "google_pay_merchant")
    val googlePayMerchant: GooglePayMerchant?,
)
