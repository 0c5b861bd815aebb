/*
 * Defines the sealed set of rows a filter list can show. BaseFilterGroupUiModel gathers the
 * expandable groups, each with an id, a title, chosen elements and a mutable isExpanded flag. The
 * toggle row sits directly under the root without chosen elements or an expanded flag. Each group
 * subclass overrides the base properties with its own constructor values and narrows
 * chosenElements to its own item type. The diff callback depends on this split, because only
 * BaseFilterGroupUiModel instances get the collapsed-group content rule.
 */
package kz.lanvotia.mobile.screens.filter.adapter

import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel
import range.PriceRange

/*
presentation model
 */

sealed class FilterUiModel {


    /**
     * Subclasses override every property, so reads and writes of isExpanded through this type
     * reach the subclass's own property.
     */
    sealed class BaseFilterGroupUiModel(
        open val id: String,
        open val title: String,
        open val chosenElements: List<ChosenFilterItem>,
        open var isExpanded: Boolean,
    ) : FilterUiModel()

    /**
     * Because isExpanded is a constructor var, setting it on an instance changes that instance's
     * equals and hashCode results.
     */
    data class RangeFilterUiModel(
        override val id: String,
        override val title: String,
        override val chosenElements: List<RangeChosenFilterItem>,
        val range: PriceRange,
        override var isExpanded: Boolean,
    ) : kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.BaseFilterGroupUiModel(id, title, chosenElements, isExpanded)

    data class MultiSelectFilterGroupUiModel(
        override val id: String,
        override val title: String,
        override val chosenElements: List<MultiSelectChosenFilterItem>,
        val items: List<MultiSelectFilterUiModel>,
        override var isExpanded: Boolean,
    ) : kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.BaseFilterGroupUiModel(id, title, chosenElements, isExpanded)

    /**
     * Toggle rows have no expanded state or chosen-element list, so the diff always compares them
     * by full equality.
     */
    data class ToggleFilterGroupUiModel(
        val id: String,
        val title: String,
        val isChosen: Boolean,
        val optionId: String,
        val optionTitle: String,
        val isEnabled: Boolean,
    ) : kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel()

    data class CheckListFilterGroupUiModel(
        override val id: String,
        override val title: String,
        override val chosenElements: List<CheckListChosenFilterItem>,
        val items: List<CheckListFilterUiModel>,
        override var isExpanded: Boolean,
    ) : kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.BaseFilterGroupUiModel(id, title, chosenElements, isExpanded)

    /**
     * Shares MultiSelectChosenFilterItem with the multi-select group, and only the item type
     * differs.
     */
    data class ColorFilterGroupUiModel(
        override val id: String,
        override val title: String,
        override val chosenElements: List<MultiSelectChosenFilterItem>,
        val items: List<ColorFilterUiModel>,
        override var isExpanded: Boolean,
    ) : kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.BaseFilterGroupUiModel(id, title, chosenElements, isExpanded)

    // Category groups carry no chosen elements of their own.
    data class CategoryFilterGroupUiModel(
        override val id: String,
        override val title: String,
        val items: List<CategoryFilterUiModel>,
        override var isExpanded: Boolean,
    ) : kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.BaseFilterGroupUiModel(id, title, emptyList(), isExpanded)
}
