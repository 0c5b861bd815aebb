/*
 * Callback for when a check-list option's checkbox gets checked.
 */
package screens.filter.options

import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel

interface OnCheckListAddClickListener {
    fun onCheckListAdd(filterCheckListUiModel: CheckListFilterUiModel)
}
