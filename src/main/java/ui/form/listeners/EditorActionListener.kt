/*
 * Calls onProgressToNextField when the keyboard's Next action fires and formView.b() returns true.
 */
package ui.form.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import zendesk.ui.android.conversation.form.FormView

class EditorActionListener(
        val formView: FormView,
        val onProgressToNextField: () -> Unit
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT && formView.b()) {
            onProgressToNextField()
        }
        // Returning false leaves the action unconsumed, so the platform's default Next handling
        // still runs.
        return false
    }
}
