/*
 * Serializable product reference that holds an optional sku, null by default.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Product(
    val sku:String? =  null
):Serializable
