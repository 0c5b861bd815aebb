/*
 * Describes a navigation action from the favourites screen to the product details screen, carrying
 * the product's sku, title, image, scroll position and related values. The navigation component
 * uses actionId to find the destination and arguments to get the Bundle handed to it. Each read of
 * arguments builds a new Bundle, whose keys match the property names.
 */
package navigation.favourites

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsParams

import androidx.navigation.NavDirections

data class ActionFavouritesFragmentToProductDetailsFragment(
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
    override val actionId: Int get() = R.id.action_favouritesFragment_to_productDetailsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        when {
            // The referrer is stored as Parcelable if AppScreen implements it, and otherwise as
            // Serializable. Because it is required, a type supporting neither makes reading
            // arguments throw.
            Parcelable::class.java.isAssignableFrom(AppScreen::class.java) -> {
                result.putParcelable("referrer", referrer as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(AppScreen::class.java) -> {
                result.putSerializable("referrer", referrer as Serializable)
            }
            else -> throw UnsupportedOperationException(AppScreen::class.java.name +
                    " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
        }
        result.putString("sku", this.sku)
        result.putString("title", this.title)
        result.putString("image", this.image)
        result.putString("reesBlockId", this.reesBlockId)
        result.putInt("scroll", this.scroll)
        // Null categoryType or attributionId values are stored under their keys as null, not left
        // out.
        result.putString("categoryType", this.categoryType)
        result.putString("attributionId", this.attributionId)
        // Unlike referrer, params has no else branch, so if ProductDetailsParams supports neither
        // interface, the key is simply not added.
        when {
            Parcelable::class.java.isAssignableFrom(ProductDetailsParams::class.java) -> {
                result.putParcelable("params", params as Parcelable?)
            }
            Serializable::class.java.isAssignableFrom(ProductDetailsParams::class.java) -> {
                result.putSerializable("params", params as Serializable?)
            }
        }
        return result
    }
}
