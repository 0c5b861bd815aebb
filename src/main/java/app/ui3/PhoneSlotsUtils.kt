/*
 * Defines the slot layout for a +7 phone mask and a keyboard-hiding helper for an EditText.
 */
package app.ui3

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot

/**
 * Layout "+7 (XXX) XXX-XX-XX": fixed characters around ten PredefinedSlots.digit() slots in groups of
 * 3, 3, 2 and 2.
 */
@JvmField
val phoneSlots: Array<Slot> = arrayOf(
    PredefinedSlots.hardcodedSlot('+'),
    PredefinedSlots.hardcodedSlot('7'),
    PredefinedSlots.hardcodedSlot(' ').withTags(14779),
    PredefinedSlots.hardcodedSlot('(').withTags(14779),
    PredefinedSlots.digit(),
    PredefinedSlots.digit(),
    PredefinedSlots.digit(),
    PredefinedSlots.hardcodedSlot(')').withTags(14779),
    PredefinedSlots.hardcodedSlot(' ').withTags(14779),
    PredefinedSlots.digit(),
    PredefinedSlots.digit(),
    PredefinedSlots.digit(),
    PredefinedSlots.hardcodedSlot('-').withTags(14779),
    PredefinedSlots.digit(),
    PredefinedSlots.digit(),
    PredefinedSlots.hardcodedSlot('-').withTags(14779),
    PredefinedSlots.digit(),
    PredefinedSlots.digit()
)

/**
 * A null field is ignored. Otherwise the keyboard is hidden for the field's window and the field
 * loses focus.
 */
fun hideKeyboard(editText: EditText?) {
    editText?.let { editTextItem ->
        val imm: InputMethodManager =
            editTextItem.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editTextItem.windowToken, 0)
        editTextItem.clearFocus()
    }
}
