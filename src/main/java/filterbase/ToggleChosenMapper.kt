package filterbase

import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel

/** A toggle row as a chosen filter: the filter's id and title, the option it turns on. */
fun FilterUiModel.ToggleFilterGroupUiModel.toChosenToggleItem(): ToggleChosenFilterItem =
    ToggleChosenFilterItem(id, title, optionId, optionTitle, isEnabled)
