/*
 * Callback for when a check-list option's checkbox gets cleared, deselecting it.
 */
package screens.filter.options

import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel

interface OnCheckListRemoveClickListener {
    fun onCheckListRemove(filterCheckListUiModel: CheckListFilterUiModel)
}
