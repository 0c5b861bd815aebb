// Stands in for the UserX session-recording SDK (pro.userx, not on a public registry): screens mark
// the views whose content must not be recorded. Nothing is recorded here.
package pro.userx

import android.view.View

object UserX {
    fun addSensitiveView(view: View) {}

    /** An event of the session's timeline; nothing is recorded here. */
    fun addEvent(name: String) {}
}
