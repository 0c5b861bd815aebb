/*
 * Data model for one update entry, read from JSON.
 */
package kz.lanvotia.mobile.model.updates

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateInfo(
    val version: Int,
    val updatePriority: Int
)
