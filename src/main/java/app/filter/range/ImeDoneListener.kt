/*
 * On any editor action, commits the holder's range as a left-knob change, hides the keyboard from
 * the min field and consumes the event.
 */
package app.filter.range

import android.view.KeyEvent
import android.widget.TextView
import util.KeyboardUtils

class ImeDoneListener(val holder: RangeFilterViewHolder) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        holder.updateRangeValues(holder.item, true)
        KeyboardUtils.hideKeyboard(holder.binding.minInput.editText)
        return true
    }

}
