/*
 * Rebuilds the product list screen's navigation arguments from a Bundle. fromBundle sets the class
 * loader, reads the two required strings and fails fast on either, then reads the optional
 * filters, type strings and subcategories before building the instance.
 */
package app.catalog.args

import android.os.Bundle
import androidx.navigation.NavArgs
import kz.lanvotia.mobile.model.filter.FilterParamsParcel
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory

data class ProductListFragmentArgs(
    val categoryId: String,
    val categoryTitle: String,
    val safeArr: Array<FilterParamsParcel>?,
    val categoryType: String? = null,
    val catalogType: String? = null,
    val subcategoryList: Array<CategorySubcategory>? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductListFragmentArgs {
            // This must run before any getParcelableArray call, or the Bundle cannot load the
            // app's parcelable classes when it unparcels them.
            bundle.setClassLoader(ProductListFragmentArgs::class.java.classLoader)
            // categoryId and categoryTitle are required, and categoryId is checked first. A
            // missing key and a key holding null each throw IllegalArgumentException, with
            // different messages.
            if (!bundle.containsKey("categoryId")) {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            } else {
                val categoryId = bundle.getString("categoryId")
                    ?: throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("categoryTitle")) {
                    throw IllegalArgumentException("Required argument \"categoryTitle\" is missing and does not have an android:defaultValue")
                } else {
                    val categoryTitle = bundle.getString("categoryTitle")
                        ?: throw IllegalArgumentException("Argument \"categoryTitle\" is marked as non-null but was passed a null value.")
                    // This is optional: a missing key or a null array both give null. The
                    // Parcelable array is copied one element at a time because it cannot be cast
                    // to Array<FilterParamsParcel> as a whole, and an element of another type
                    // throws ClassCastException.
                    val safeArr: Array<FilterParamsParcel>?
                    if (bundle.containsKey("safeArr")) {
                        val filterParcelables = bundle.getParcelableArray("safeArr")
                        safeArr = if (filterParcelables != null) {
                            val filterParams = ArrayList<FilterParamsParcel>(filterParcelables.size)
                            for (element in filterParcelables) {
                                filterParams.add(element as FilterParamsParcel)
                            }
                            filterParams.toTypedArray()
                        } else {
                            null
                        }
                    } else {
                        safeArr = null
                    }
                    // Both type strings are null when absent, and a key that is present can still
                    // hold null.
                    val categoryType =
                        if (bundle.containsKey("categoryType")) bundle.getString("categoryType") else null
                    val catalogType =
                        if (bundle.containsKey("catalogType")) bundle.getString("catalogType") else null
                    // This follows the same pattern as safeArr. An empty stored array stays an
                    // empty array, not null.
                    var subcategoryList: Array<CategorySubcategory>? = null
                    if (bundle.containsKey("subcategoryList")) {
                        val subcategoryParcelables = bundle.getParcelableArray("subcategoryList")
                        if (subcategoryParcelables != null) {
                            val subcategories = ArrayList<CategorySubcategory>(subcategoryParcelables.size)
                            for (element in subcategoryParcelables) {
                                subcategories.add(element as CategorySubcategory)
                            }
                            subcategoryList = subcategories.toTypedArray()
                        }
                    }
                    // The arguments are positional and must follow the constructor order.
                    return ProductListFragmentArgs(categoryId, categoryTitle, safeArr, categoryType, catalogType, subcategoryList)
                }
            }
        }
    }
}
