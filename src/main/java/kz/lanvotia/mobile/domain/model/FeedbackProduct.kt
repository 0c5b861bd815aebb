package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonClass

/**
 * The product a review is about; every field may be absent.
 */
@JsonClass(generateAdapter = true)
class FeedbackProduct(
    val sku: String?,
    val title: String?,
    val type: String?,
    val images: List<String?>?,
)
