/*
 * Parcelable gallery entry that holds preview and full URLs, a selection flag and its type.
 */
package kz.lanvotia.mobile.screens.productDetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductGalleryItem(
    val preview: String,
    val url: String,
    val isSelected: Boolean,
    val type: ProductGalleryItemType
) : Parcelable
