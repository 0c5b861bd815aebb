/*
 * Callback for when a colour option's checkbox gets checked.
 */
package screens.filter.options

import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel

interface OnColorAddClickListener {
    fun onColorAdd(filterColorUiModel: ColorFilterUiModel)
}
