/*
 * Review body with pros, cons, text and rating; Moshi generates its adapter.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFeedbackBody(
    val advantages: String,
    val disadvantages: String,
    val text: String,
    val rating: Int,
)
