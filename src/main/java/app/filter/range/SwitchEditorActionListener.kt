/*
 * Handles an editor action for a target chosen by caseId. Case 0 treats the target as a
 * RangeFilterViewHolder, commits the max field as a right-knob change and hides the keyboard; any
 * other caseId casts the target to FormView and, only for IME_ACTION_SEND, calls performClick on
 * its b.
 */
package app.filter.range

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import util.KeyboardUtils
import zendesk.ui.android.conversation.form.FormView

class SwitchEditorActionListener(val target: Any , val caseId: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(caseId) {
            0 -> {
                // Consumes every action whatever its actionId and returns before the FormView
                // path.
                val holder = target as RangeFilterViewHolder
                holder.updateRangeValues(holder.item, false)
                KeyboardUtils.hideKeyboard(holder.binding.maxInput.editText)
                return true
            }
        }
        // A target of any other type throws ClassCastException here.
        val view = target as FormView
        val FormViewArray2 = FormView.i
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            view.b.performClick()
            true
        } else {
            false
        }
    }


}
