/*
 * Holds an optional integer limit and an optional status flag.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConvertLimitResponse(
    val limit: Int?,
    val status: Boolean?
)
