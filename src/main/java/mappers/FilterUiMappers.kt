package mappers

import analytics3.Subcategory
import filterapi.FragmentInjector
import filterresults.CheckListFilterResult
import filterresults.ColorFilterResult
import filterresults.MultiSelectFilterResult
import filterresults.RangeFilterResult
import filterresults.ToggleFilterResult
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel

/**
 * The filters of a filter result as the filter screen's groups, in the server's order; an option
 * is shown chosen when a chosen filter has its id, and greyed out when the server no longer offers
 * it.
 */
fun List<FragmentInjector>.mapFilters(): List<FilterUiModel> = mapNotNull { result ->
    when (result) {
        is RangeFilterResult -> with(result.filter) {
            FilterUiModel.RangeFilterUiModel(
                id = id,
                title = title,
                chosenElements = if (result.pickedAny) listOf(RangeChosenFilterItem(id, title, range)) else emptyList(),
                range = range,
                isExpanded = true,
            )
        }

        is MultiSelectFilterResult -> with(result.filter) {
            FilterUiModel.MultiSelectFilterGroupUiModel(
                id = id,
                title = title,
                chosenElements = result.chosen.toList(),
                items = options.map { option ->
                    MultiSelectFilterUiModel(
                        id = id,
                        title = title,
                        optionId = option.optionId,
                        optionTitle = option.optionTitle,
                        isSelected = result.chosen.any { it.optionId == option.optionId },
                        isEnabled = option.selected,
                    )
                },
                isExpanded = true,
            )
        }

        is ColorFilterResult -> with(result.filter) {
            FilterUiModel.ColorFilterGroupUiModel(
                id = id,
                title = title,
                chosenElements = result.chosen.toList(),
                items = options.map { option ->
                    ColorFilterUiModel(
                        id = id,
                        title = title,
                        optionId = option.optionId,
                        optionTitle = option.optionTitle,
                        isSelected = result.chosen.any { it.optionId == option.optionId },
                        isEnabled = option.selected,
                        color = option.value,
                    )
                },
                isExpanded = true,
            )
        }

        is CheckListFilterResult -> with(result.filter) {
            FilterUiModel.CheckListFilterGroupUiModel(
                id = id,
                title = title,
                chosenElements = result.chosen.toList(),
                items = options.map { option ->
                    CheckListFilterUiModel(
                        id = id,
                        title = title,
                        optionId = option.optionId,
                        optionTitle = option.optionTitle,
                        isSelected = result.chosen.any { it.optionId == option.optionId },
                        isEnabled = option.selected,
                    )
                },
                isExpanded = true,
            )
        }

        is ToggleFilterResult -> with(result.filter) {
            FilterUiModel.ToggleFilterGroupUiModel(
                id = id,
                title = title,
                isChosen = result.isChosen,
                optionId = optionId,
                optionTitle = optionTitle,
                isEnabled = isEnabled,
            )
        }

        else -> null
    }
}

/**
 * The sub-categories to narrow the list to, as one group; those whose code is in chosen are shown
 * chosen.
 */
fun chosenGroup(subcategories: List<Subcategory>, chosen: List<String?>): FilterUiModel =
    FilterUiModel.CategoryFilterGroupUiModel(
        id = SUB_CATEGORIES,
        title = "",
        items = subcategories.map {
            CategoryFilterUiModel(
                id = SUB_CATEGORIES,
                title = "",
                optionId = it.code,
                optionTitle = it.title,
                isSelected = it.code in chosen,
                isEnabled = true,
            )
        },
        isExpanded = true,
    )

private const val SUB_CATEGORIES = "sub-categories"
