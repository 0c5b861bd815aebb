/*
 * Callback for when a multi-select option's checkbox gets checked on.
 */
package screens.filter.options

import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel

interface OnMultiSelectAddClickListener {
    fun onMultiSelectAdd(filterMultiSelectUiModel: MultiSelectFilterUiModel)
}
