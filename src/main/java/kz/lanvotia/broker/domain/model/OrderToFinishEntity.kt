/*
 * Holds an optional order id and time difference for Moshi serialization.
 */
package kz.lanvotia.broker.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderToFinishEntity(
    val id: String?,
    val timeMilDiff: Long?
)
