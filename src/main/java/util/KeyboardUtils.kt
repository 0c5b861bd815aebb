package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** The soft keyboard of a text field. */
object KeyboardUtils {

    /** Hides the keyboard that [editText] opened; a null field does nothing. */
    fun hideKeyboard(editText: EditText?) {
        editText ?: return
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
