// Stands in for the UserX session-recording SDK (pro.userx, not on a public registry): screens mark
// the views whose content must not be recorded. Nothing is recorded here; the marked views are kept
// (weakly) so that the marking can be checked.
package pro.userx

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

object UserX {
    private val sensitive: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

    fun addSensitiveView(view: View) {
        synchronized(sensitive) { sensitive.add(view) }
    }

    fun isSensitive(view: View): Boolean = synchronized(sensitive) { view in sensitive }

    /** An event of the session's timeline; nothing is recorded here. */
    fun addEvent(name: String) {}
}
