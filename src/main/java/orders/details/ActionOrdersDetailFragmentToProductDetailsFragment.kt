/*
 * Navigation action from the order details screen to the product details screen. It passes the
 * referrer screen, product identifiers, display strings, a scroll offset and optional extras. The
 * arguments getter packs them into a new Bundle, and nullable strings are written as null values
 * rather than left out.
 */
package orders.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsParams

data class ActionOrdersDetailFragmentToProductDetailsFragment(
    val referrer: AppScreen,
    val sku: String,
    val title: String,
    val image: String,
    val reesBlockId: String,
    val scroll: Int,
    val categoryType: String?,
    val attributionId: String?,
    val params: ProductDetailsParams?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_ordersDetailFragment_to_productDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The referrer's declared class must be Parcelable or Serializable, or reading
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(AppScreen::class.java)) {
                putParcelable("referrer", referrer as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AppScreen::class.java)) {
                putSerializable("referrer", referrer as Serializable)
            } else {
                throw UnsupportedOperationException("${AppScreen::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("sku", sku)
            putString("title", title)
            putString("image", image)
            putString("reesBlockId", reesBlockId)
            putInt("scroll", scroll)
            putString("categoryType", categoryType)
            putString("attributionId", attributionId)
            // Unlike referrer, params has no throwing fallback: if its class implements neither
            // interface, the "params" key is left out of the Bundle. A null params is still
            // written under the key through the nullable cast.
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsParams::class.java)) {
                putParcelable("params", params as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetailsParams::class.java)) {
                putSerializable("params", params as Serializable?)
            }
        }
}
