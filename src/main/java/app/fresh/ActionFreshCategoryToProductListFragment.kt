/*
 * Navigation action that carries a category's ID and title, optional filter and subcategory arrays
 * and two optional type strings to a product list destination. The action ID is fixed, and
 * arguments builds a new Bundle on every access from the current fields. Equality, hashing and the
 * string form are written out by hand.
 */
package app.fresh

import android.os.Bundle
import androidx.navigation.NavDirections
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.filter.FilterParamsParcel
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory

data class ActionFreshCategoryToProductListFragment(
    val categoryId: kotlin.String,
    val categoryTitle: kotlin.String,
    val categoryFilters: Array<FilterParamsParcel>?,
    val categoryType: kotlin.String?,
    val catalogType: kotlin.String?,
    val subcategories: kotlin.Array<CategorySubcategory>?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_airba_fresh_category_to_productListFragment

    /**
     * Keys match the property names except that categoryFilters goes under safeArr and
     * subcategories under subcategoryList, so the receiving side must read those keys; null fields
     * are stored as null entries.
     */
    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() = Bundle().let {
            it.putString("categoryId", this.categoryId)
            it.putString("categoryTitle", this.categoryTitle)
            it.putParcelableArray("safeArr", this.categoryFilters)
            it.putString("categoryType", this.categoryType)
            it.putString("catalogType", this.catalogType)
            it.putParcelableArray("subcategoryList", this.subcategories)
            it
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionFreshCategoryToProductListFragment) return false

        if (this.categoryId != other.categoryId) return false
        if (this.categoryTitle != other.categoryTitle) return false
        if (this.categoryFilters != other.categoryFilters) return false
        if (this.categoryType != other.categoryType) return false
        if (this.catalogType != other.catalogType) return false
        if (this.subcategories != other.subcategories) return false

        return true
    }

    /**
     * Folds each field in declaration order with the multiply-by-31 step, where null strings add 0
     * and arrays are hashed by their contents, a null array also giving 0; for example, fields
     * hashing to 1 and then 2 give 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + categoryTitle.hashCode()
        result = 31 * result + categoryFilters.contentHashCode()
        result = 31 * result + (categoryType?.hashCode() ?: 0)
        result = 31 * result + (catalogType?.hashCode() ?: 0)
        result = 31 * result + subcategories.contentHashCode()
        return result
    }

    /**
     * Labels the arrays with their bundle keys and prints their elements rather than array
     * identity.
     */
    override fun toString(): kotlin.String =
        "ActionAirbaFreshCategoryToProductListFragment(categoryId=${this.categoryId}, " +
        "categoryTitle=${this.categoryTitle}, safeArr=${categoryFilters?.contentToString()}, " +
        "categoryType=${this.categoryType}, catalogType=${this.catalogType}, " +
        "subcategoryList=${subcategories?.contentToString()})"
}
