package ui.form.listeners

/**
 * Holds one option as an id and label pair; as a data class, equality compares both.
 */
data class SelectOption(
        val id: String,
        val label: String
)
