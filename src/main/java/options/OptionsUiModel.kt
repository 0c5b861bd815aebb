package options

/**
 * The options sheet of a saved address or receiver: whether the entry is already the default (then
 * "use as default" is not offered) and what each of its four rows does.
 */
data class OptionsUiModel(
    val isDefault: Boolean,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val onUseAsDefault: () -> Unit,
    val onCancel: () -> Unit,
)
