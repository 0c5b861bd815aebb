package filterresults

import filterapi.FragmentInjector
import kz.lanvotia.domain.models.filters.CheckListFilterItem
import kz.lanvotia.domain.models.filters.ColorFilterItem
import kz.lanvotia.domain.models.filters.MultiSelectFilterItem
import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.domain.models.filters.ToggleFilterItem
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem

/** A range filter; pickedAny when a range of it is chosen. */
data class RangeFilterResult(
    val filter: RangeFilterItem,
    val pickedAny: Boolean,
) : FragmentInjector

/** A multi-select filter with its chosen options. */
data class MultiSelectFilterResult(
    val filter: MultiSelectFilterItem,
    val chosen: Set<MultiSelectChosenFilterItem>,
) : FragmentInjector

/** A colour filter with its chosen colours. */
data class ColorFilterResult(
    val filter: ColorFilterItem,
    val chosen: Set<MultiSelectChosenFilterItem>,
) : FragmentInjector

/** A check-list filter with its chosen options. */
data class CheckListFilterResult(
    val filter: CheckListFilterItem,
    val chosen: Set<CheckListChosenFilterItem>,
) : FragmentInjector

/** A toggle filter; isChosen when it is switched on. */
data class ToggleFilterResult(
    val filter: ToggleFilterItem,
    val isChosen: Boolean,
) : FragmentInjector
