package core

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a message over an activity's content: a snackbar, long or short by [long], or a toast
 * while the activity has no content view yet.
 */
fun showError(activity: Activity, message: String, long: Boolean) {
    val content = activity.findViewById<View>(android.R.id.content)
    if (content != null) {
        Snackbar.make(content, message, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    } else {
        Toast.makeText(activity, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
