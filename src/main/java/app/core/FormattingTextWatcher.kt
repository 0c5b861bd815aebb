package app.core

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a number typed into [editText] in groups of three digits ("1 234 567", "1 234,5"): the
 * range filter's fields read it back without the spaces.
 */
class FormattingTextWatcher(private val editText: EditText) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val plain = s.toString().replace(" ", "")
        val cut = plain.indexOfFirst { it == '.' || it == ',' }
        val whole = if (cut < 0) plain else plain.substring(0, cut)
        val rest = if (cut < 0) "" else plain.substring(cut)
        val grouped = whole.reversed().chunked(3).joinToString(" ").reversed() + rest
        if (grouped == s.toString()) return
        formatting = true
        editText.setText(grouped)
        editText.setSelection(grouped.length)
        formatting = false
    }
}
