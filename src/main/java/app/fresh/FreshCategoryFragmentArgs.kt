/*
 * Navigation arguments holding an optional category ID and name, rebuilt from a Bundle by
 * fromBundle, with each value defaulting to null.
 */
package app.fresh

import android.os.Bundle
import androidx.navigation.NavArgs

data class FreshCategoryFragmentArgs(
    val categoryId: String? = null,
    val categoryName: kotlin.String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FreshCategoryFragmentArgs {
            // Sets the class loader on the bundle passed in before any read, so this changes the
            // caller's bundle.
            bundle.classLoader = FreshCategoryFragmentArgs::class.java.classLoader
            // A missing key yields null, so a bundle holding only categoryId "7" gives categoryId
            // "7" and categoryName null.
            val __categoryId : kotlin.String?
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getString("categoryId")
            } else {
                __categoryId = null
            }
            val __categoryName : kotlin.String?
            if (bundle.containsKey("categoryName")) {
                __categoryName = bundle.getString("categoryName")
            } else {
                __categoryName = null
            }
            return FreshCategoryFragmentArgs(__categoryId, categoryName = __categoryName)
        }
    }
}
