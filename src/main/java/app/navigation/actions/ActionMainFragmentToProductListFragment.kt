/*
 * Describes the navigation from the main screen to a product list. Whenever arguments is read, it
 * copies the category id and title, the filter parcels, the category and catalog types and the
 * subcategories into a fresh Bundle.
 */
package app.navigation.actions

import android.os.Bundle
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.filter.FilterParamsParcel
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory
import androidx.navigation.NavDirections

internal data class ActionMainFragmentToProductListFragment(
    val categoryId: String,
    val categoryTitle: String = "",
    val safeArr: Array<FilterParamsParcel>?,
    val categoryType: String?,
    val catalogType: String?,
    val subcategoryList: Array<CategorySubcategory>?,
) : NavDirections {

    override val actionId: Int get() = R.id.action_mainFragment_to_productListFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("categoryTitle", this.categoryTitle)
        // Null arrays are stored as null under their keys, so the key is present on the receiving
        // side either way.
        result.putParcelableArray("safeArr", this.safeArr)
        result.putString("categoryType", this.categoryType)
        result.putString("catalogType", this.catalogType)

        result.putParcelableArray("subcategoryList", this.subcategoryList)
        return result
    }
}
