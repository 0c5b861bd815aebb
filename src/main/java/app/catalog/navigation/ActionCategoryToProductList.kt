/*
 * Builds the navigation action from the category screen to the product list. It packs the category
 * id and title, optional filter parameters, category and catalog types and subcategories into a
 * Bundle under fixed string keys, which the receiving screen must read back by the same names.
 */
package app.catalog.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.filter.FilterParamsParcel
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory

public data class ActionCategoryFragmentToProductListFragment(
    public val categoryId: String,
    public val categoryTitle: String,
    public val safeArr: Array<FilterParamsParcel>?,
    public val categoryType: String?,
    public val catalogType: String?,
    public val subcategoryList: Array<CategorySubcategory>?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_categoryFragment_to_productListFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("categoryId", this.categoryId)
            result.putString("categoryTitle", this.categoryTitle)
            // The Array<FilterParamsParcel> is cast to Array<Parcelable> because
            // putParcelableArray takes that type, and a null array is stored as a null value under
            // its key.
            @Suppress("UNCHECKED_CAST")
            result.putParcelableArray("safeArr", this.safeArr as Array<Parcelable>?)
            result.putString("categoryType", this.categoryType)
            result.putString("catalogType", this.catalogType)
            @Suppress("UNCHECKED_CAST")
            result.putParcelableArray("subcategoryList", this.subcategoryList as Array<Parcelable>?)
            return result
        }
}
