/*
 * Rebuilds navigation arguments from a Bundle, turning the optional subcategoryList parcelable
 * array into a typed array.
 */
package app.filter2

import android.os.Bundle

import kz.lanvotia.mobile.screens.catalog.CategorySubcategory
import androidx.navigation.NavArgs

data class FilterFragmentArgs(
    val subcategoryList: Array<CategorySubcategory>? = null,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod", "UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            val subcategoryList =
                if (bundle.apply { classLoader = FilterFragmentArgs::class.java.classLoader }.containsKey("subcategoryList")) {
                    bundle.getParcelableArray("subcategoryList")
                        ?.map { it as CategorySubcategory }
                        ?.toTypedArray()
                } else {
                    null
                }
            return FilterFragmentArgs(subcategoryList)
        }
    }
}
