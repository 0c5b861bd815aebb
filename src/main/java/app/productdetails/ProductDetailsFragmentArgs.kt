/*
 * Carries the navigation arguments for the product details screen and rebuilds them from a Bundle.
 * fromBundle requires referrer and sku and gives the other strings empty defaults. It defaults
 * scroll to -1 and the nullable fields to null, then calls the constructor in declaration order.
 * equals, hashCode and toString are written out over all ten properties, so a new property must be
 * added to each of them and to fromBundle.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsParams
import java.io.Serializable

/**
 * Only type has a default, so callers may omit it while every other argument must be passed.
 */
data class ProductDetailsFragmentArgs(
    val referrer: AppScreen,
    val sku: String,
    val title: String,
    val image: String,
    val reesBlockId: String,
    val scroll: Int,
    val categoryType: String?,
    val attributionId: String?,
    val params: ProductDetailsParams?,
    val type: String = "",
) : NavArgs {

    /**
     * Compares every property in declaration order and returns false at the first mismatch;
     * nullable fields match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailsFragmentArgs) return false
        if (referrer != other.referrer) return false
        if (sku != other.sku) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (reesBlockId != other.reesBlockId) return false
        if (scroll != other.scroll) return false
        if (categoryType != other.categoryType) return false
        if (attributionId != other.attributionId) return false
        if (params != other.params) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Folds the same ten properties as equals with multiplier 31, which keeps equal args hashing
     * equal. Null fields add 0, and scroll adds its Int value directly.
     */
    override fun hashCode(): Int {
        var result = referrer.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + reesBlockId.hashCode()
        result = 31 * result + scroll
        result = 31 * result + (categoryType?.hashCode() ?: 0)
        result = 31 * result + (attributionId?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists all ten properties by name, matching the fields used by equals.
        return "ProductDetailsFragmentArgs(referrer=$referrer, sku=$sku, title=$title, image=$image, reesBlockId=$reesBlockId, scroll=$scroll, categoryType=$categoryType, attributionId=$attributionId, params=$params, type=$type)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
            // Setting the class loader lets Parcelable or Serializable values such as referrer and
            // params be rebuilt with the app's classes.
            bundle.classLoader = ProductDetailsFragmentArgs::class.java.classLoader
            val __referrer: AppScreen
            // referrer is required: a missing key throws, and a key present with a null value also
            // throws below.
            if (!bundle.containsKey("referrer")) {
                throw IllegalArgumentException("Required argument \"referrer\" is missing and does not have an android:defaultValue")
            } else {
                // The check depends only on the AppScreen class, so either every call reads
                // referrer or every call throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(AppScreen::class.java) || Serializable::class.java.isAssignableFrom(
                        AppScreen::class.java
                    )
                ) {
                    __referrer = bundle.get("referrer") as AppScreen? ?: throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AppScreen::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            val __sku: String
            // sku must be present and non-null; either failure throws IllegalArgumentException.
            if (bundle.containsKey("sku")) {
                __sku = bundle.getString("sku") ?: throw IllegalArgumentException("Argument \"sku\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"sku\" is missing and does not have an android:defaultValue")
            }
            val __title: String
            // An absent title gives an empty string, but a key present with a null value throws.
            // The same rule applies to image and reesBlockId.
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                __title = ""
            }
            val __image: String
            if (bundle.containsKey("image")) {
                __image = bundle.getString("image") ?: throw IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.")
            } else {
                __image = ""
            }
            val __reesBlockId: String
            if (bundle.containsKey("reesBlockId")) {
                __reesBlockId = bundle.getString("reesBlockId") ?: throw IllegalArgumentException("Argument \"reesBlockId\" is marked as non-null but was passed a null value.")
            } else {
                __reesBlockId = ""
            }
            // An absent scroll key gives -1, so callers can tell it apart from a real position of
            // 0.
            val __scroll: Int = if (bundle.containsKey("scroll")) {
                bundle.getInt("scroll")
            } else {
                -1
            }
            val __categoryType: String?
            if (bundle.containsKey("categoryType")) {
                // categoryType accepts null whether the key is absent or holds null; attributionId
                // below behaves the same.
                __categoryType = bundle.getString("categoryType")
            } else {
                __categoryType = null
            }
            val __attributionId: String?
            if (bundle.containsKey("attributionId")) {
                __attributionId = bundle.getString("attributionId")
            } else {
                __attributionId = null
            }
            val __params: ProductDetailsParams?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(ProductDetailsParams::class.java) || Serializable::class.java.isAssignableFrom(
                        ProductDetailsParams::class.java
                    )
                ) {
                    // params may still be null when the key is present. A value of another type
                    // fails the cast with ClassCastException.
                    __params = bundle.get("params") as ProductDetailsParams?
                } else {
                    throw UnsupportedOperationException(ProductDetailsParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __params = null
            }
            // The opened product's type ("service" for a service), where the opener knows it.
            val __type: String = bundle.getString("type") ?: ""
            // type skips the containsKey check, so an absent key and a null value both end up as
            // an empty string.
            return ProductDetailsFragmentArgs(__referrer, __sku, __title, __image, __reesBlockId, __scroll, __categoryType, __attributionId, __params, __type)
        }
    }
}
