/*
 * Parcelable parent-product data that ChoosePromotionViewModel reads for the cart check and the
 * SKU.
 */
package kz.lanvotia.mobile.screens.productDetails.choosePromotions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChoosePromotionsParentProductParams(
        val referenceProductSku: String,
        val isProductInCart: Boolean,
        val selectedSetSku: String
) : Parcelable
