/*
 * Describes navigation from the success page to product details. actionId names the navigation
 * action, and arguments packs every constructor value into a Bundle. Each value goes under a key
 * equal to its property name, and the receiving screen reads the values back by those keys.
 */
package app.successpage

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsParams
import androidx.navigation.NavDirections

data class ActionSuccessPageFragmentToProductDetailsFragment(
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

    /**
     * Navigation action id that pairs with the bundle built in arguments.
     */
    override val actionId: Int get() = R.id.action_successPageFragment_to_productDetailsFragment

    /**
     * A fresh Bundle is built on every read, so edits to a returned Bundle never reach this
     * object.
     */
    override val arguments: Bundle get() = Bundle().apply {
            // The check is on the class, not the instance, so the cast that follows matches the
            // interface AppScreen implements.
            if (Parcelable::class.java.isAssignableFrom(AppScreen::class.java)) {
                putParcelable("referrer", referrer as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AppScreen::class.java)) {
                putSerializable("referrer", referrer as Serializable)
            } else {
                // Reached only when AppScreen implements neither interface, so reading arguments
                // throws rather than returning a Bundle.
                throw UnsupportedOperationException(AppScreen::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("sku", sku)
            putString("title", title)
            putString("image", image)
            putString("reesBlockId", reesBlockId)
            putInt("scroll", scroll)
            // Null values are stored as-is under their keys, so the receiver sees the key present
            // but null.
            putString("categoryType", categoryType)
            putString("attributionId", attributionId)
            // params is cast to a nullable type, so a null params is still written under its key.
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsParams::class.java)) {
                putParcelable("params", params as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetailsParams::class.java)) {
                putSerializable("params", params as Serializable?)
            }
        }
}
