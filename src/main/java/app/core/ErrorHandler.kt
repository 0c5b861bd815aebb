package app.core

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import kz.lanvotia.mobile.R

/**
 * Shows an error message from a screen: a snackbar over the fragment's view, or a toast while it
 * has none. A missing or blank message shows the generic error text.
 */
object ErrorHandler {
    fun showError(fragment: Fragment, message: String?) {
        val context = fragment.context ?: return
        val text = message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.something_went_wrong)
        val view = fragment.view
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }
}
