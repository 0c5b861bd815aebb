package mappers

import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem

/**
 * The values a chosen filter sends to the server: its option id, or for a range "min:N" and "max:N".
 */
fun ChosenFilterItem.toChosenValues(): List<String> = when (this) {
    is MultiSelectChosenFilterItem -> listOf(optionId)
    is CheckListChosenFilterItem -> listOf(optionId)
    is ToggleChosenFilterItem -> listOf(optionId)
    is RangeChosenFilterItem -> listOf("min:${range.chosenMin ?: range.min}", "max:${range.chosenMax ?: range.max}")
    else -> emptyList()
}
