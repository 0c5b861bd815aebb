/*
 * Tells the list differ when two filter option rows are the same entry and when that entry's shown
 * data has changed.
 */
package screens.filter.options

import androidx.recyclerview.widget.DiffUtil
import kz.lanvotia.mobile.screens.filter.adapter.model.BaseFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel

class FilterDiffCallback : DiffUtil.ItemCallback<BaseFilterUiModel>() {

    override fun areContentsTheSame(
        oldItem: BaseFilterUiModel,
        newItem: BaseFilterUiModel
    ): Boolean {

        // Each branch compares the models with equals, so any field that takes part in equality,
        // such as a chosen or enabled flag, makes the row rebind.
        return if (oldItem is ColorFilterUiModel && newItem is ColorFilterUiModel) {
            newItem == oldItem
        } else if (oldItem is MultiSelectFilterUiModel && newItem is MultiSelectFilterUiModel) {
            newItem == oldItem
        } else {
            newItem == oldItem
        }
    }

    override fun areItemsTheSame(
        oldItem: BaseFilterUiModel,
        newItem: BaseFilterUiModel
    ): Boolean {
        // Both ids must match, so two options under the same id but with different optionId values
        // count as separate rows; a match with changed contents is updated in place rather than
        // removed and re-inserted.
        return newItem.id == oldItem.id && newItem.optionId == oldItem.optionId
    }
}
