package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Asks the user to confirm [message] (under [title], if any): the answer is true for the
 * [positive] button, false for the [negative] one.
 */
fun showConfirmationDialog(
    activity: FragmentActivity,
    message: String,
    title: String?,
    positive: String,
    negative: String
): LiveData<Boolean> {
    val answer = MutableLiveData<Boolean>()
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> answer.value = true }
        .setNegativeButton(negative) { _, _ -> answer.value = false }
        .show()
    return answer
}
