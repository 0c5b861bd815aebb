package kz.lanvotia.filter.domain.models

/**
 * Several items may share one id; their optionIds are sent together under that id.
 */
data class CheckListChosenFilterItem(
    override val id: String,
    override val title: String,
    val optionId: String,
    val optionTitle: String,
    val isEnabled: Boolean,
) : ChosenFilterItem(id, title) {

    /** The chosen option's name, as the chosen filters' bubbles show it. */
    val selectedValues: String get() = optionTitle
}
