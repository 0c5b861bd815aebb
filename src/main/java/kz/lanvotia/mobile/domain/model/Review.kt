/*
 * Holds one review: string fields, two timestamps, a float rating, and a nested product, reactions
 * and media list, all nullable. @Json maps keys such as order_id, created_at and product onto
 * properties with different names.
 */
package kz.lanvotia.mobile.domain.model

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Review(
    val id: String?,
    val tdid: String?,
    val text: String?,
    val advantages: String?,
    val disadvantages: String?,
    @Json(name = "order_id") val orderId: String?,
    @Json(name = "full_name") val fullName: String?,
    val status: String?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "updated_at") val updatedAt: Date?,
    val rating: Float?,
    @Json(name = "product") val feedbackProduct: FeedbackProduct?,
    val reactions: Reaction?,
    val media: List<Media>?,
)
