/*
 * Describes a device by its id and OS, both required strings.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Device(
    val id: String,
    val os: String
)
