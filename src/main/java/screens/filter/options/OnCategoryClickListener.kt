/*
 * Callback for when a category option's radio button changes state.
 */
package screens.filter.options

import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel

interface OnCategoryClickListener {
    fun onCategoryClick(filterCategoryUiModel: CategoryFilterUiModel)

}
