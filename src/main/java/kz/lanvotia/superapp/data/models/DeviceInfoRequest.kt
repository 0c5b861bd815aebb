/*
 * Identifies a device by id, with os defaulting to android.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceInfoRequest(
    val id: String,
    val os: String = "android"
)
