/*
 * A parcelable pair of a SKU and a service flag.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageData(
    val sku: String,
    val isService: Boolean
) : Parcelable
