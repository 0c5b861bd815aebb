/*
 * Models a product's availability (JSON key is_available), SKU and type; each defaults to null
 * when absent.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChosenProduct(@Json(name = "is_available") val isAvailable: Boolean? = null,
                    @JvmField val sku: String? = null,
                    @JvmField val type: String? = null)
