/*
 * Holds one product's fields for feedback lists: ids, titles, small and full image lists, rating,
 * and variants, which may be null.
 */
package app.feedback.adapter

import kz.lanvotia.domain.models.productdetails.Variants

data class FeedbackProductAdapterItem(
    val id: String,
    val title: String,
    val sku: String,
    val type: String,
    val smallImages: List<String>,
    val images: List<String>,
    val updatedAt: String,
    val rating: Float,
    val variants: Variants?,
)
