/*
 * Icon image strings for Android (normal and selected), web and iOS. Unlike the other three,
 * iconWeb has no default, and the adapter's mask handling follows that.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IconsResponse(
    @Json(name = "icon_android")
    val iconAndroid: String? = null,
    @Json(name = "icon_android_selected")
    val iconAndroidSelected: String? = null,
    @Json(name = "icon_web")
    val iconWeb: String?,
    @Json(name = "icon_ios")
    val iconIos: String? = null
)
