/*
 * Reads the category screen's arguments from a navigation Bundle. fromBundle sets the class loader
 * first, and it yields a null categoryId when the key is absent or holds null.
 */
package app.catalog.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoryFragmentArgs(
    val categoryId: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
            bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
            return CategoryFragmentArgs(
                categoryId = if (bundle.containsKey("categoryId")) {
                    bundle.getString("categoryId")
                } else {
                    null
                },
            )
        }
    }
}
