package app.filter2

import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel

/**
 * Copies the same five fields in the constructor's positional order; reordering either side
 * silently swaps values.
 */
fun CheckListFilterUiModel.toChosenCheckListItem(): CheckListChosenFilterItem {
    return CheckListChosenFilterItem(
        this.filterId,
        this.filterTitle,
        this.optionId,
        this.isSelected,
        this.optionTitle,
    )
}

/**
 * Colour options are mapped to the multi-select chosen item type rather than one of their own.
 */
fun ColorFilterUiModel.toChosenColorItem(): MultiSelectChosenFilterItem {
    return MultiSelectChosenFilterItem(
        this.filterId,
        this.filterTitle,
        this.optionId,
        this.isSelected,
        this.optionTitle,
    )
}

/**
 * Same field order as the colour mapping above.
 */
fun MultiSelectFilterUiModel.toChosenMultiSelectItem(): MultiSelectChosenFilterItem {
    return MultiSelectChosenFilterItem(
        this.filterId,
        this.filterTitle,
        this.optionId,
        this.isSelected,
        this.optionTitle,
    )
}
