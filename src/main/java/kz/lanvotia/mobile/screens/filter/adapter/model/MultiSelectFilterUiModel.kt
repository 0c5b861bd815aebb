package kz.lanvotia.mobile.screens.filter.adapter.model

data class MultiSelectFilterUiModel(
    override val id: String,
    override val title: String,
    override val optionId: String,
    override val optionTitle: String,
    override val isSelected: Boolean,
    override val isEnabled: Boolean,
) : BaseFilterUiModel()
