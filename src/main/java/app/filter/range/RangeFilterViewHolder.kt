/*
 * Binds one numeric range filter row, keeping a min field, a max field and a range seek bar in
 * step and reporting each accepted range to rangeListener. bind must run first, since every
 * callback reads item. Seek bar moves write the knob values into the fields and then call
 * updateRangeValues, as the editor listeners do; that method re-reads the field text, so the
 * fields, not the model passed in, decide the chosen values. The range's runtime type picks
 * decimal handling with a 0.1 step or whole-number handling with a step of 1.
 */
package app.filter.range

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.core.FormattingTextWatcher
import java.text.DecimalFormat
import kz.lanvotia.libraries.rangeseekbar.RangeSeekBar
import kz.lanvotia.mobile.databinding.FilterRangeItemBinding
import kz.lanvotia.mobile.screens.filter.adapter.FilterItemAdapter
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.RangeGroupListener
import rangedata.DecimalRangeData
import rangedata.PriceRangeData
import seekbar.OnRangeChangedListener

class RangeFilterViewHolder(adapter: FilterItemAdapter,
val binding: FilterRangeItemBinding,
val rangeListener: RangeGroupListener) : RecyclerView.ViewHolder(binding.root),
OnRangeChangedListener {
    /**
     * Set only by bind; reading it earlier, for example from a seek bar callback before the first
     * bind, throws UninitializedPropertyAccessException.
     */
    lateinit var item: FilterUiModel.RangeFilterUiModel

    /** Shows [item]'s chosen range, or its bounds where none is chosen, in the two fields. */
    fun bind(item: FilterUiModel.RangeFilterUiModel) {
        this.item = item
        binding.minInput.editText.setText((item.range.chosenMin ?: item.range.min).toString())
        binding.maxInput.editText.setText((item.range.chosenMax ?: item.range.max).toString())
        // Set on every bind; setOnEditorActionListener replaces the previous listener, so
        // rebinding does not stack them. The min field commits as a left-knob change, the max
        // field through case 0 as a right-knob change.
        binding.minInput.editText.setOnEditorActionListener(ImeDoneListener(this))
        binding.maxInput.editText.setOnEditorActionListener(SwitchEditorActionListener(this, 0))
    }

    init {
        // Added once per holder because addTextChangedListener adds rather than replaces; doing
        // this in bind would pile up watchers each time the row is recycled.
        binding.minInput.editText.addTextChangedListener(FormattingTextWatcher(binding.minInput.editText))
        binding.maxInput.editText.addTextChangedListener(FormattingTextWatcher(binding.maxInput.editText))
        // Both editor listeners ignore actionId, so the search action, like any other, commits the
        // range.
        binding.minInput.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.maxInput.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    /**
     * Only mirrors the knobs into the fields; nothing is sent to rangeListener. Equal ends are
     * skipped. Decimals use one optional fraction digit, so 3.14 shows as 3.1 and 5.0 as 5; prices
     * are truncated, so 99.9 shows as 99.
     */
    override fun onRangeValuesChanged(minRange: Float, maxRange: Float) {
        if (minRange == maxRange) return
        if (item.range is DecimalRangeData) {
            val formatter = DecimalFormat("#.#")
            binding.minInput.editText.setText(formatter.format(minRange))
            binding.maxInput.editText.setText(formatter.format(maxRange))
        }else if(item.range is PriceRangeData) {
            binding.minInput.editText.setText(minRange.toInt().toString())
            binding.maxInput.editText.setText(maxRange.toInt().toString())
        }
    }

    override fun onSeekStopped() {
        return
    }

    override fun onRangeChanged(rsb: RangeSeekBar?, leftKnobsChanged: Boolean) {
        // The first two seek bar states are taken as the left and right knobs; a null bar or fewer
        // than two states leaves everything unchanged.
        val minData = rsb?.rangeSeekBarState?.let { states ->
            states.getOrNull(0)
        }
        val maxData = rsb?.rangeSeekBarState?.let { states ->
            states.getOrNull(1)
        }
        if (minData != null && maxData != null) {
            // The copy built below supplies only the bounds and the range type: updateRangeValues
            // reads the chosen values back from the text just written, so a knob at 2.46 is
            // committed as 2.5.
            if (item.range is DecimalRangeData) {
                val formatter = DecimalFormat("#.#")
                binding.minInput.editText.setText(formatter.format(minData.value))
                binding.maxInput.editText.setText(formatter.format(maxData.value))

                updateRangeValues(
                    item.copy(
                        range = DecimalRangeData(
                            minFloat = item.range.min.toFloat(),
                            maxFloat = item.range.max.toFloat(),
                            chosenMinFloat = minData.value,
                            chosenMaxFloat = maxData.value
                        )
                    ), leftKnobsChanged)
            }else if(item.range is PriceRangeData) {
                // Knob values are truncated toward zero, so 149.7 becomes 149 in both the field
                // and the committed range.
                binding.minInput.editText.setText(minData.value.toInt().toString())
                binding.maxInput.editText.setText(maxData.value.toInt().toString())
                updateRangeValues(
                    item.copy(
                        range = PriceRangeData(
                            minInt = item.range.min.toInt(),
                            maxInt = item.range.max.toInt(),
                            chosenMinInt = minData.value.toInt(),
                            chosenMaxInt = maxData.value.toInt()
                        )
                    ), leftKnobsChanged)
            }
        }
    }

    /**
     * Parses both fields and, when both parse, either restores the bounds for an inverted range or
     * reports the range to rangeListener, first separating equal ends by one step.
     * leftKnobsChanged says which end moved. Empty or unparseable text returns without effect.
     */
    fun updateRangeValues(group: FilterUiModel.RangeFilterUiModel, leftKnobsChanged: Boolean) {
        if(group.range is DecimalRangeData) {
            // Spaces are dropped and a comma becomes a dot, so "1 250,5" parses as 1250.5; this
            // also reads DecimalFormat output written with a comma decimal separator in some
            // locales.
            val min = binding.minInput.text.replace(" ", "", false)
                .replace(",", ".", false).toFloatOrNull()
            val max = binding.maxInput.text.replace(" ", "", false)
                .replace(",", ".", false).toFloatOrNull()
            if (min != null && max != null) {
                // An inverted range is rejected: both fields go back to the full bounds and
                // nothing is reported.
                if (max < min) {
                    binding.minInput.editText.setText(group.range.min.toString())
                    binding.maxInput.editText.setText(group.range.max.toString())
                } else {
                    var adjustedMin = min
                    var adjustedMax = max
                    // Equal ends are pushed apart by 0.1 on the side that moved, unless that end
                    // already sits on its bound. With bounds 0..10, a left move onto 4 gives
                    // 3.9..4; both at 0 gives 0..0.1.
                    if (max == min && leftKnobsChanged) {
                        if (min > group.range.min.toFloat()) {
                            adjustedMin = min - 0.1F
                            binding.minInput.editText.setText(adjustedMin.toString())
                        } else {
                            adjustedMax = max + 0.1F
                            binding.maxInput.editText.setText(adjustedMax.toString())
                        }
                    } else if (max == min && !leftKnobsChanged) {
                        // After a right move, 4..4 becomes 4..4.1, but 10..10 at the upper bound
                        // becomes 9.9..10.
                        if (max < group.range.max.toFloat()) {
                            adjustedMax = max + 0.1F
                            binding.maxInput.editText.setText(adjustedMax.toString())
                        } else {
                            adjustedMin = min - 0.1F
                            binding.minInput.editText.setText(adjustedMin.toString())
                        }
                    }
                    // Bounds come from group, chosen values from the adjusted parsed values, which
                    // the fields already show.
                    rangeListener.onRangeChanged(
                        group.copy(
                            range = DecimalRangeData(
                                minFloat = group.range.min.toFloat(),
                                maxFloat = group.range.max.toFloat(),
                                chosenMinFloat = adjustedMin,
                                chosenMaxFloat = adjustedMax
                            )
                        )
                    )
                }
            }
        }else if (group.range is PriceRangeData) {
            // Only spaces are dropped here, so "1 500" parses as 1500, but text with a comma or
            // decimal point yields null and nothing happens.
            val min = binding.minInput.text.replace(" ", "", false).toIntOrNull()
            val max = binding.maxInput.text.replace(" ", "", false).toIntOrNull()
            if (min != null && max != null) {
                if (max < min) {
                    binding.minInput.editText.setText(group.range.min.toString())
                    binding.maxInput.editText.setText(group.range.max.toString())
                } else {
                    var adjustedMin = min
                    var adjustedMax = max
                    // Same separation with a step of 1: with bounds 0..500, both ends at 0 after a
                    // left move give 0..1, and both at 500 after a right move give 499..500.
                    if (max == min && leftKnobsChanged) {
                        if (min > group.range.min.toInt()) {
                            adjustedMin = min - 1
                            binding.minInput.editText.setText(adjustedMin.toString())
                        } else {
                            adjustedMax = max + 1
                            binding.maxInput.editText.setText(adjustedMax.toString())
                        }
                    } else if (max == min && !leftKnobsChanged) {
                        if (max < group.range.max.toInt()) {
                            adjustedMax = max + 1
                            binding.maxInput.editText.setText(adjustedMax.toString())
                        } else {
                            adjustedMin = min - 1
                            binding.minInput.editText.setText(adjustedMin.toString())
                        }
                    }
                    rangeListener.onRangeChanged(
                        group.copy(
                            range = PriceRangeData(
                                minInt = group.range.min.toInt(),
                                maxInt = group.range.max.toInt(),
                                chosenMinInt = adjustedMin,
                                chosenMaxInt = adjustedMax
                            )
                        )
                    )
                }
            }
        }
    }
}
