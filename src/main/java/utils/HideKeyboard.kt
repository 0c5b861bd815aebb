package utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard of the fragment's focused view; nothing happens when detached or unfocused. */
fun hideKeyboard(fragment: Fragment) {
    val activity = fragment.activity ?: return
    val focus = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
}
