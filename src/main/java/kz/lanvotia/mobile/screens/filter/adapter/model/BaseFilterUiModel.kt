package kz.lanvotia.mobile.screens.filter.adapter.model

/**
 * One option of a filter as the filter screens show it: the filter's id and title, the option's
 * id and title, whether it is chosen and whether the server still offers it.
 */
abstract class BaseFilterUiModel {
    abstract val id: String
    abstract val title: String
    abstract val optionId: String
    abstract val optionTitle: String
    abstract val isSelected: Boolean
    abstract val isEnabled: Boolean

    val isChosen: Boolean get() = isSelected
    val isActive: Boolean get() = isSelected
}
