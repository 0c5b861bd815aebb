/*
 * Single-method callback passing a checked flag with its ToggleFilterGroupUiModel.
 */
package kz.lanvotia.mobile.screens.filter.adapter

interface ToggleGroupListener {
    fun onToggleChanged(isChecked: Boolean, model: kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ToggleFilterGroupUiModel)
}
