/*
 * Reply wrapping a single required string read from JSON key "id".
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiverCreateResponse(
    val id: String,
)
