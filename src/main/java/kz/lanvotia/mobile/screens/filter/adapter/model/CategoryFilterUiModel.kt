package kz.lanvotia.mobile.screens.filter.adapter.model

/** A sub-category to narrow the list to: optionId is its code, optionTitle its name. */
data class CategoryFilterUiModel(
    override val id: String,
    override val title: String,
    override val optionId: String,
    override val optionTitle: String,
    override val isSelected: Boolean,
    override val isEnabled: Boolean,
) : BaseFilterUiModel()
