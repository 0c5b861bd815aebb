/*
 * Callback for when a colour option's checkbox gets cleared.
 */
package screens.filter.options

import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel

interface OnColorRemoveClickListener {
    fun onColorRemove(filterColorUiModel: ColorFilterUiModel)
}
