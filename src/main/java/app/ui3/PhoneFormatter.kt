/*
 * String helpers for phone numbers and API error text, plus keyboard hiding for a whole activity.
 */
package app.ui3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import result.ApiError
import result.ApiErrorBody
import result.HttpFailure

fun ApiErrorBody.resolveText(context: Context): String {
    return when (this) {
        is ApiError -> message
        is HttpFailure -> context.getString(code)
    }
}

/**
 * Text starting with + is returned unchanged. An 11-character string drops its first character
 * after a fixed +7, so 77011234567 becomes +7 701 123 45 67. Shorter input makes the indexing
 * throw; a 10-character string is then retried with a leading 7, and any other length is returned
 * unchanged.
 */
fun String.formatPhone(): String {
    var tmp = this

    //already formatted
    if (startsWith("+")) return tmp

    try {
        // format phone to nice looking string (+7 xxx xxx xx xx)
        tmp = "+7 ${this[1]}${this[2]}${this[3]} ${this[4]}${this[5]}${this[6]} ${this[7]}${this[8]} ${this[9]}${this[10]}"
    } catch (e: Throwable) {
        if (length == 10) {
            try {
                return "7$this".formatPhone()
            } catch (e: Exception) {
            }
        }
    }

    return tmp
}

fun String.stripPhone(): String =
    replace("(", "")
        .replace(")", "")
        .replace(" ", "")
        .replace("-", "")
        .replace("+", "")

fun FragmentActivity.hideKeyboard() {
    val view = requireViewById<View>(android.R.id.content)
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
