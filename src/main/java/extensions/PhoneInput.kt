package extensions

import android.widget.EditText
import ru.tinkoff.decoro.FormattedTextChangeListener
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.watchers.FormatWatcher

/** The phone input's mask: +7 (XXX) XXX-XX-XX, the form the screens' phone patterns match. */
val phoneNumberSlots: Array<Slot> = UnderscoreDigitSlotsParser().parseSlots("+7 (___) ___-__-__")

/**
 * Keeps the country prefix in a masked phone input: a text that no longer starts with it (erased,
 * or pasted as 8XXXXXXXXXX) is formatted again from its last ten digits.
 */
class PhoneFormatListener(
    private val mask: MaskImpl,
    private val watcher: FormatWatcher,
) : FormattedTextChangeListener {
    override fun beforeFormatting(oldValue: String?, newValue: String?): Boolean = false

    override fun onTextFormatted(formatter: FormatWatcher?, newFormattedText: String?) {
        val text = newFormattedText.orEmpty()
        if (text.isEmpty() || text.startsWith("+7")) return
        val digits = text.filter { it.isDigit() }.takeLast(10)
        mask.clear()
        mask.insertFront("7$digits")
        watcher.refreshMask()
    }
}

/** Empties a phone input back to the country prefix, after a failed request. */
fun resetPhoneInput(editText: EditText) {
    editText.setText("+7")
    editText.setSelection(editText.text.length)
}
