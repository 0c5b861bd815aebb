package kz.lanvotia.filter.domain.models

/**
 * The add-or-change use case has no branch for this type, so its option is never sent as a request
 * param.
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
