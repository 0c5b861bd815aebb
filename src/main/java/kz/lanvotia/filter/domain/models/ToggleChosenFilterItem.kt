package kz.lanvotia.filter.domain.models

/**
 * Only one option per id is sent; a later item with that id replaces the earlier one.
 */
data class ToggleChosenFilterItem(
    override val id: String,
    override val title: String,
    val optionId: String,
    val optionTitle: String,
    val isEnabled: Boolean
) : ChosenFilterItem(id, title) {

    /** The chosen option's name, as the chosen filters' bubbles show it. */
    val selectedValues: String get() = optionTitle
}
