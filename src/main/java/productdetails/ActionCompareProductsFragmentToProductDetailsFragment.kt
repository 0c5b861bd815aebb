/*
 * Describes the navigation action from the compare-products screen to product details. The data
 * class holds the arguments, `actionId` names the navigation resource, and `arguments` packs every
 * field into a new `Bundle` keyed by its property name. `referrer` and `params` are stored as
 * `Parcelable` or `Serializable`, depending on which interface their class implements. That check
 * is made by reflection each time `arguments` is read.
 */
package productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsParams
import java.io.Serializable

data class ActionCompareProductsFragmentToProductDetailsFragment(

    val referrer: AppScreen,

    val sku : String,

    val title : String,

    val image : String,

    val reesBlockId: String,

    val scroll: Int,

    val categoryType: String?,

    val attributionId: String?,

    val params: ProductDetailsParams?

) :  NavDirections {
    override val actionId: Int
        get() = R.id.action_compareProductsFragment_to_productDetailsFragment

    /**
     * The casts below only run in the branch whose `isAssignableFrom` check has confirmed the
     * interface, so the suppressed warning does not apply at run time.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // `referrer` has no fallback: if `AppScreen` is neither `Parcelable` nor
            // `Serializable`, reading `arguments` throws `UnsupportedOperationException`.
            when {
                Parcelable::class.java.isAssignableFrom(AppScreen::class.java) -> {
                    result.putParcelable("referrer", this.referrer as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AppScreen::class.java) -> {
                    result.putSerializable("referrer", this.referrer as Serializable)
                }
                else -> throw UnsupportedOperationException(
                    AppScreen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putString("sku", this.sku)
            result.putString("title", this.title)
            result.putString("image", this.image)
            result.putString("reesBlockId", this.reesBlockId)
            result.putInt("scroll", this.scroll)
            // A null `categoryType` or `attributionId` is still written, as a null string under
            // its key.
            result.putString("categoryType", this.categoryType)
            result.putString("attributionId", this.attributionId)
            // `params` is nullable and is cast with a nullable type. If `ProductDetailsParams`
            // implements neither interface, the "params" key is silently left out rather than
            // throwing.
            when {
                Parcelable::class.java.isAssignableFrom(ProductDetailsParams::class.java) -> {
                    result.putParcelable("params", this.params as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(ProductDetailsParams::class.java) -> {
                    result.putSerializable("params", this.params as Serializable?)
                }
            }
            return result
        }
}
