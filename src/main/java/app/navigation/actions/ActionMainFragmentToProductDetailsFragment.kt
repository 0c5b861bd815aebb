/*
 * Describes the navigation from the main screen to product details. Each time arguments is read,
 * it packs the referrer, the product fields, the scroll position and the optional params into a
 * fresh Bundle under fixed string keys. The referrer's type must be Parcelable or Serializable, or
 * building the Bundle throws.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsParams
import androidx.navigation.NavDirections

internal data class ActionMainFragmentToProductDetailsFragment(
    val referrer: AppScreen,
    val sku: String,
    val title: String,
    val image: String,
    val reesBlockId: String,
    val scroll: Int,
    val categoryType: String?,
    val attributionId: String?,
    val params: ProductDetailsParams?
) : NavDirections {
    override val actionId: Int get() = R.id.action_mainFragment_to_productDetailsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The checks test the declared class, not the instance, so the same branch runs on every
        // call, and Parcelable wins if both apply.
        if (Parcelable::class.java.isAssignableFrom(AppScreen::class.java)) {
            result.putParcelable("referrer", referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppScreen::class.java)) {
            result.putSerializable("referrer", referrer as Serializable)
        } else {
            throw UnsupportedOperationException(AppScreen::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("sku", this.sku)
        result.putString("title", this.title)
        result.putString("image", this.image)
        result.putString("reesBlockId", this.reesBlockId)
        result.putInt("scroll", this.scroll)
        result.putString("categoryType", this.categoryType)
        result.putString("attributionId", this.attributionId)
        // A null params is still stored under its key; if the type is neither Parcelable nor
        // Serializable, the key is left out instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(ProductDetailsParams::class.java)) {
            result.putParcelable("params", this.params as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProductDetailsParams::class.java)) {
            result.putSerializable("params", this.params as Serializable?)
        }
        return result
    }
}
