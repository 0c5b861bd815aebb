/*
 * Single-method callback that hands a RangeFilterUiModel to its implementer.
 */
package kz.lanvotia.mobile.screens.filter.adapter

interface RangeGroupListener {
    fun onRangeChanged(model: kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.RangeFilterUiModel)
}
