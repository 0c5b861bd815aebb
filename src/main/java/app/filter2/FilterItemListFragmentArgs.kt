/*
 * Parses the item-list screen's arguments the same way as FilterFragmentArgs: an optional
 * subcategoryList array read from a Bundle.
 */
package app.filter2

import android.os.Bundle

import kz.lanvotia.mobile.screens.catalog.CategorySubcategory
import androidx.navigation.NavArgs

data class FilterItemListFragmentArgs(
    val subcategoryList: Array<CategorySubcategory>? = null,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod", "UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterItemListFragmentArgs {
            val subcategoryList =
                if (bundle.apply { classLoader = FilterItemListFragmentArgs::class.java.classLoader }.containsKey("subcategoryList")) {
                    bundle.getParcelableArray("subcategoryList")
                        ?.map { it as CategorySubcategory }
                        ?.toTypedArray()
                } else {
                    null
                }
            return FilterItemListFragmentArgs(subcategoryList)
        }
    }
}
