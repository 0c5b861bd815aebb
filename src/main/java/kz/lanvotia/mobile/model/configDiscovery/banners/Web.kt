/*
 * Serializable web target with an optional url, null by default.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Web(
    val url:String? =  null
):Serializable
