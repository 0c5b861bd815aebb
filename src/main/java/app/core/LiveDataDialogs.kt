package app.core

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event

/** Asks [message] under [title]; the answer is true for [yes], false for [no]. */
fun Activity.showConfirmDialog(title: String, message: String, yes: String, no: String): LiveData<Event<Boolean>> {
    val answer = MutableLiveData<Event<Boolean>>()
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(yes) { _, _ -> answer.value = Event(true) }
        .setNegativeButton(no) { _, _ -> answer.value = Event(false) }
        .show()
    return answer
}
