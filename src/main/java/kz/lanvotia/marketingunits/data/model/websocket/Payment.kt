/*
 * Holds the string list found under the JSON key methods; it is null when that key is absent.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    val methods: List<String>?
)
