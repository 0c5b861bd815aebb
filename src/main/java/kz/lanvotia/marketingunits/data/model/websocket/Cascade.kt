/*
 * Holds an optional list of string parts read from JSON.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cascade(
    val parts: List<String>?,
)
