package kz.lanvotia.mobile.screens.filter.adapter.model

/** A colour option; color is a "#RRGGBB" value or the address of a picture of it. */
data class ColorFilterUiModel(
    override val id: String,
    override val title: String,
    override val optionId: String,
    override val optionTitle: String,
    override val isSelected: Boolean,
    override val isEnabled: Boolean,
    val color: String,
) : BaseFilterUiModel()
