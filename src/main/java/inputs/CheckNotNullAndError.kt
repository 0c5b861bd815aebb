package inputs

import androidx.core.widget.doAfterTextChanged
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout

/** Clears the field's error once it holds text again, so a blank-field error goes when typed over. */
fun checkNotNullAndError(input: PdsInputLayout) {
    input.editText.doAfterTextChanged { text ->
        if (!text.isNullOrBlank()) input.setError(null)
    }
}
