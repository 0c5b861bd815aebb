/*
 * Wrapper for a required JSON array of receivers under key "receivers".
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiversResponse(
    val receivers: List<ReceiverResponse>,
)
