package ui.form.listeners

/** A form field shown in the message log, with the value typed into it. */
data class DisplayedField(val index: Int = 0, val value: String = "")
