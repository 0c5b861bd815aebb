/*
 * Tells RecyclerView's DiffUtil which old and new filter rows are the same entry, and whether a
 * matched row's content changed. DiffUtil asks areContentsTheSame only for pairs that
 * areItemsTheSame accepted. Identity is an equal id within one concrete subclass. Content is full
 * data-class equality, except for groups collapsed on both sides.
 */
package kz.lanvotia.mobile.screens.filter.adapter

import androidx.recyclerview.widget.DiffUtil

class FilterItemDiffCallback : DiffUtil.ItemCallback<kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel>() {
    /**
     * Example: a group is collapsed in both lists, its items changed and its chosen elements did
     * not. This returns true, so its row is not rebound.
     */
    override fun areContentsTheSame(
        oldItem: kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel,
        newItem: kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel,
    ): Boolean {
        // Collapsed groups are compared only by their chosen elements.
        return if (newItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.BaseFilterGroupUiModel &&
            oldItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.BaseFilterGroupUiModel &&
            !oldItem.isExpanded && !newItem.isExpanded
        ) {
            // CategoryFilterGroupUiModel always passes an empty list here, so two collapsed
            // category groups always compare equal.
            newItem.chosenElements == oldItem.chosenElements
        } else {
            // Reached when either side is expanded or is not a BaseFilterGroupUiModel, so a change
            // of isExpanded alone counts as changed content.
            oldItem == newItem
        }

    }

    override fun areItemsTheSame(
        oldItem: kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel,
        newItem: kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel,
    ): Boolean {
        // Different subclasses fall to else and never match, even with equal ids, so DiffUtil
        // handles them as a removal plus an insertion.
        return when {
            newItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.RangeFilterUiModel && oldItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.RangeFilterUiModel ->
                newItem.id == oldItem.id
            newItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ColorFilterGroupUiModel && oldItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ColorFilterGroupUiModel ->
                newItem.id == oldItem.id
            newItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.MultiSelectFilterGroupUiModel && oldItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.MultiSelectFilterGroupUiModel ->
                newItem.id == oldItem.id
            newItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CheckListFilterGroupUiModel && oldItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CheckListFilterGroupUiModel ->
                newItem.id == oldItem.id
            newItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ToggleFilterGroupUiModel && oldItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ToggleFilterGroupUiModel ->
                newItem.id == oldItem.id
            newItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CategoryFilterGroupUiModel && oldItem is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CategoryFilterGroupUiModel ->
                newItem.id == oldItem.id
            else -> false
        }
    }
}
