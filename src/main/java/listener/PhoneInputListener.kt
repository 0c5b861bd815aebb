package listener

/** Hears a phone field's text as it is typed: once at the start, then each change (old and new text). */
interface PhoneInputListener {
    fun onStart()
    fun onTextChanged(oldStr: String?, newStr: String?)
}
