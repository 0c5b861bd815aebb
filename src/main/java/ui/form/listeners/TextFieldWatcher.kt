/*
 * Follows the same flow as FieldTextWatcher, but for a_2.a_3 field states. After each edit the
 * text goes through d_2.a_2.f and then a_2.a_3.c, and the result is stored in presenter.e. Its d
 * value is then sent to presenter.h and to fieldState's f and e callbacks, in that order.
 */
package ui.form.listeners

import android.text.Editable
import android.text.TextWatcher
import zendesk.ui.android.conversation.form.a_2
import zendesk.ui.android.conversation.form.d_2
import zendesk.ui.android.conversation.form.e_2

class TextFieldWatcher(
        val fieldState: a_2.a_3,
        val presenter: e_2
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No op
    }

    override fun afterTextChanged(s: Editable?) {
        val fieldUiModel = d_2.a_2.f(fieldState.d, s.toString(), null, null, 0, 0, 0, 0, 126)
        val formResponse = a_2.a_3.c(fieldState, fieldUiModel, null, null, 62).also {
            presenter.e = it
        }
        val responseText = formResponse.d
        presenter.h(responseText, true)
        val onTextChanged = fieldState.f
        // A null a is passed to the f callback as an empty string.
        onTextChanged.invoke(responseText.a ?: "")
        fieldState.e.invoke(responseText)
    }
}
