/*
 * Copies a filter list one level deep. Each model is rebuilt with the same property values, while
 * the lists it holds and the range object are passed by reference, not duplicated. Only the
 * top-level fields are therefore independent between source and copy, most importantly the mutable
 * isExpanded flag. The when lists every concrete subclass with no else, so a new FilterUiModel
 * subclass fails to compile here until it gets a branch.
 */
package kz.lanvotia.mobile.screens.filter.adapter

// Builds a new list holding a fresh instance of every model.
fun copyModels(list: List<kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel>): ArrayList<kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel> {
    // Order and size follow the input, and an empty list yields an empty ArrayList that the caller
    // may add to.
    return list.map { model ->
        when (model) {
            is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ColorFilterGroupUiModel -> {
                kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ColorFilterGroupUiModel(
                    id = model.id,
                    title = model.title,
                    chosenElements = model.chosenElements,
                    items = model.items,
                    isExpanded = model.isExpanded,
                )
            }
            is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.MultiSelectFilterGroupUiModel -> {
                kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.MultiSelectFilterGroupUiModel(
                    id = model.id,
                    title = model.title,
                    chosenElements = model.chosenElements,
                    items = model.items,
                    isExpanded = model.isExpanded,
                )
            }
            is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.RangeFilterUiModel -> {
                // The no-argument data-class copy gives the same shallow result as the explicit
                // constructors in the other branches.
                model.copy()
            }
            is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ToggleFilterGroupUiModel -> {
                kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ToggleFilterGroupUiModel(
                    id = model.id,
                    title = model.title,
                    optionId = model.optionId,
                    optionTitle = model.optionTitle,
                    isChosen = model.isChosen,
                    isEnabled = model.isEnabled,
                )
            }
            is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CheckListFilterGroupUiModel -> {
                kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CheckListFilterGroupUiModel(
                    id = model.id,
                    title = model.title,
                    chosenElements = model.chosenElements,
                    items = model.items,
                    isExpanded = model.isExpanded,
                )
            }
            is kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CategoryFilterGroupUiModel -> {
                // There is no chosenElements to pass, and the constructor hands an empty list to
                // the base class again.
                kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CategoryFilterGroupUiModel(
                    id = model.id,
                    title = model.title,
                    items = model.items,
                    isExpanded = model.isExpanded,
                )
            }
        }
    }.let { ArrayList(it) }
}
