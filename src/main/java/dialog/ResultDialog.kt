package dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event
import kz.lanvotia.mobile.R

/**
 * Shows the result of an action (the message and one closing button; a failure with the warning
 * icon). The answer fires once when the user closes it with the button.
 */
fun showResultDialog(
    activity: FragmentActivity,
    message: String,
    buttonText: String,
    isError: Boolean,
    cancelable: Boolean
): LiveData<Event<Unit>> {
    val closed = MutableLiveData<Event<Unit>>()
    AlertDialog.Builder(activity)
        .setMessage(message)
        .apply { if (isError) setIcon(R.drawable.ic_warning) }
        .setCancelable(cancelable)
        .setPositiveButton(buttonText) { _, _ -> closed.value = Event(Unit) }
        .show()
    return closed
}
