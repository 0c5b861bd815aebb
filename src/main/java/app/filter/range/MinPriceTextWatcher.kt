/*
 * After each edit of the min field, commits the range as a left-knob change once the field is
 * non-blank and the shared flag is set, so one arming of the flag yields at most one commit.
 */
package app.filter.range

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class MinPriceTextWatcher(val holder: RangeFilterViewHolder,
val changedFlag: Ref.BooleanRef) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!holder.binding.minInput.text.isBlank() && changedFlag.element) {
            // Clearing the flag first keeps the setText calls made by updateRangeValues from
            // triggering a second commit.
            changedFlag.element = false
            holder.updateRangeValues(holder.item, true)
        }
    }

}
