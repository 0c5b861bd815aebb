/*
 * Watches an input layout's text, clearing any shown error on every edit and refreshing the
 * character counter.
 */
package app.resources3

import android.text.Editable
import android.text.TextWatcher
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout

internal class CounterTextWatcher(val editLayout: PdsInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Nothing to do
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Nothing to do
    }

    override fun afterTextChanged(s: Editable?) {
        if (editLayout.error != null) {
            editLayout.error = null
        }
        // The counter updates only when a positive limit is set and the counter is shown. It reads
        // the edit text's length, so 12 typed characters with maxCount 50 give "12 / 50".
        if (editLayout.maxCount > 0 && editLayout.showCounter) {
            editLayout.counterView.text =
                "${editLayout.editText.text.length} / ${editLayout.maxCount}"
        }
    }
}
