package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows [message] briefly over the screen; [success] tells a good outcome from a failure. */
fun Fragment.showMessage(message: String, success: Boolean = true) {
    Toast.makeText(requireContext(), message, if (success) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
}
