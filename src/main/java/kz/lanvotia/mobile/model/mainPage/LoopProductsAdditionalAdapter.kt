/*
 * Moshi @FromJson adapter that turns an object holding "type" and "item" into
 * LoopProductsResponse.Additional. For "banner" or "promotion" it re-encodes item as JSON text and
 * decodes it with the app serializer, filling only the matching slot. Any other type, or a
 * non-object value, gives null.
 */
package kz.lanvotia.mobile.model.mainPage

import app.util.AppUtils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

import kz.lanvotia.mobile.model.configDiscovery.banners.Banner
import kz.lanvotia.mobile.model.configDiscovery.promos.Promotion

import org.json.JSONObject

class LoopProductsAdditionalAdapter {

    @FromJson
    fun fromJson(reader: JsonReader):LoopProductsResponse.Additional? {
        // readJsonValue consumes the whole value. A value that is not an object ends the method
        // with null.
        val json = (reader.readJsonValue() as? Map<*, *>)?:return null

        println((json["item"]?.javaClass).toString())

        return if(json["type"] == "banner") {
            val banner = AppUtils.serializer()?.decode(Banner::class.java, JSONObject(JSONObject.NULL as? Map<*,*> ?: json["item"] as Map<*, *>).toString())
            LoopProductsResponse.Additional(banner, null)
        } else if(json["type"] == "promotion") {
            val promotion = AppUtils.serializer()?.decode(Promotion::class.java, JSONObject(JSONObject.NULL as? Map<*,*> ?: json["item"] as Map<*, *>).toString())
            LoopProductsResponse.Additional(null, promotion)
        } else { null }

    }
}
