/*
 * Converts three filter UI model types into chosen-filter domain items by copying id, title,
 * optionId, optionTitle and isSelected.
 */
package app.filter2

import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel

/**
 * Copies the same five fields in the constructor's positional order.
 */
fun CheckListFilterUiModel.toChosenCheckListItem(): CheckListChosenFilterItem {
    // The arguments are positional, so if two adjacent constructor parameters share a type,
    // reordering them would swap values without a compile error.
    return CheckListChosenFilterItem(
        this.id,
        this.title,
        this.optionId,
        this.optionTitle,
        this.isSelected,
    )
}

/**
 * Color options map to MultiSelectChosenFilterItem, the same type as multi-select options, so
 * later code cannot tell the two apart by type.
 */
fun ColorFilterUiModel.toChosenColorItem(): MultiSelectChosenFilterItem {
    return MultiSelectChosenFilterItem(
        this.id,
        this.title,
        this.optionId,
        this.optionTitle,
        this.isSelected,
    )
}

fun MultiSelectFilterUiModel.toChosenMultiSelectItem(): MultiSelectChosenFilterItem {
    return MultiSelectChosenFilterItem(
        this.id,
        this.title,
        this.optionId,
        this.optionTitle,
        this.isSelected,
    )
}
