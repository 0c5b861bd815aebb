/*
 * Wrapper model around an optional list of update entries.
 */
package kz.lanvotia.mobile.model.updates

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Updates(
    val updates: List<UpdateInfo>?
)
