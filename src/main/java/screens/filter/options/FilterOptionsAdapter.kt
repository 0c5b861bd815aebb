/*
 * Shows a mixed list of filter options in one shared checkable row layout, switching each row to a
 * checkbox, a colour swatch plus checkbox, or a radio button by the model's type. Lists go in
 * through submitList to an AsyncListDiffer, which diffs them with FilterDiffCallback off the main
 * thread and posts the updates; item count and binding both read the differ's current list. User
 * toggles are routed to the listeners given to the constructor: add or remove for checkbox rows, a
 * single click callback for category rows. selectedPosition remembers the last category row tapped
 * so its radio stays checked across rebinds.
 */
package screens.filter.options

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kz.lanvotia.mobile.screens.filter.FilterType
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.BaseFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel

class FilterOptionsAdapter(
    filterColorOnAddClickListener: OnColorAddClickListener,
    filterColorOnRemoveClickListener: OnColorRemoveClickListener,
    filterMultiSelectOnAddClickListener: OnMultiSelectAddClickListener,
    filterMultiSelectOnRemoveClickListener: OnMultiSelectRemoveClickListener,
    filterCheckListOnRemoveClickListener: OnCheckListRemoveClickListener,
    filterCheckListOnAddClickListener: OnCheckListAddClickListener,
    filterCategoryOnClickListener: OnCategoryClickListener
) : RecyclerView.Adapter<FilterOptionsAdapter.OptionViewHolder>() {

    val colorAddListener: OnColorAddClickListener = filterColorOnAddClickListener
    val colorRemoveListener: OnColorRemoveClickListener = filterColorOnRemoveClickListener
    val multiSelectAddListener: OnMultiSelectAddClickListener =
        filterMultiSelectOnAddClickListener
    val multiSelectRemoveListener: OnMultiSelectRemoveClickListener =
        filterMultiSelectOnRemoveClickListener
    val checkListRemoveListener: OnCheckListRemoveClickListener =
        filterCheckListOnRemoveClickListener
    val checkListAddListener: OnCheckListAddClickListener =
        filterCheckListOnAddClickListener
    val categoryClickListener: OnCategoryClickListener = filterCategoryOnClickListener

    /**
     * The differ owns the displayed list; a list passed to submitList should not be changed
     * afterwards, or the diff and the rows can disagree.
     */
    val differ = AsyncListDiffer(this, FilterDiffCallback())

    init {
        val type = FilterType.SEARCH
    }

    /** The kind of list shown (a search's or a catalogue's), set once the sheet's arguments are read. */
    private var filterType = FilterType.SEARCH

    fun setFilterType(type: FilterType) {
        filterType = type
    }

    /**
     * -1 means no category row has been tapped yet; a category row's radio shows checked when its
     * position equals this value.
     */
    var selectedPosition = -1

    /**
     * The swap is asynchronous: getItemCount and onBindViewHolder keep seeing the previous list
     * until the diff finishes and the differ's current list is replaced.
     */
    fun submitList(filterUiModelList: List<BaseFilterUiModel>) {
        differ.submitList(filterUiModelList)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val filterUiModelList = differ.currentList

        val filterUiModel = filterUiModelList[position]
            ?: throw IndexOutOfBoundsException("filterUiModelList size is ${filterUiModelList.size} but, index is $position")

        if (filterUiModel is MultiSelectFilterUiModel) {
            with(holder.binding) {

                // The listener is removed before isChecked is restored, so binding a recycled row
                // does not fire add or remove callbacks for a change the user never made.
                checkBox.setOnCheckedChangeListener(null)
                radioButton.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                colorView.visibility = View.GONE
                optionName.text = filterUiModel.title
                checkBox.isChecked = filterUiModel.isChosen
                // Enabled state is set on the row, the checkbox and the label together, so a
                // disabled option can be neither tapped nor toggled.
                root.isEnabled = filterUiModel.isEnabled
                checkBox.isEnabled = filterUiModel.isEnabled
                optionName.isEnabled = filterUiModel.isEnabled

                // The lambda captures the model bound at this moment, so the callback receives the
                // option currently shown in this row.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        multiSelectAddListener.onMultiSelectAdd(filterUiModel)
                    } else {
                        multiSelectRemoveListener.onMultiSelectRemove(filterUiModel)

                    }
                }

                // A tap anywhere on the row flips the checkbox, which fires the checked listener
                // above, so row taps and checkbox taps reach the same add or remove callback.
                root.setOnClickListener {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }

        } else if (filterUiModel is ColorFilterUiModel) {
            with(holder.binding) {

                checkBox.setOnCheckedChangeListener(null)
                colorView.visibility = View.VISIBLE
                radioButton.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                // Values such as "#FF0000" are parsed as hex and tint the swatch red;
                // Color.parseColor throws IllegalArgumentException when the text after the hash is
                // not a valid colour.
                if (filterUiModel.color.startsWith("#")) {
                    colorView.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(filterUiModel.color))
                } else {
                    // Anything that is not a hex color is treated as an image url
                    Glide.with(colorView)
                        .load(filterUiModel.color)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(colorView)
                }
                optionName.text = filterUiModel.title
                checkBox.isChecked = filterUiModel.isChosen
                root.isEnabled = filterUiModel.isEnabled
                checkBox.isEnabled = filterUiModel.isEnabled
                optionName.isEnabled = filterUiModel.isEnabled

                // As with multi-select rows, checking calls the add listener and unchecking calls
                // the remove listener with this colour model.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        colorAddListener.onColorAdd(filterUiModel)
                    } else {
                        colorRemoveListener.onColorRemove(filterUiModel)
                    }
                }

                root.setOnClickListener {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
        } else if (filterUiModel is CheckListFilterUiModel) {
            // Check-list rows follow the same pattern as multi-select rows: clear the listener,
            // restore state, then attach add or remove callbacks.
            with(holder.binding) {
                checkBox.setOnCheckedChangeListener(null)
                radioButton.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                colorView.visibility = View.GONE
                optionName.text = filterUiModel.title

                checkBox.isChecked = filterUiModel.isChosen

                root.isEnabled = filterUiModel.isEnabled
                checkBox.isEnabled = filterUiModel.isEnabled
                optionName.isEnabled = filterUiModel.isEnabled

                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        checkListAddListener.onCheckListAdd(filterUiModel)
                    } else {
                        checkListRemoveListener.onCheckListRemove(filterUiModel)
                    }
                }

                root.setOnClickListener {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
        } else if (filterUiModel is CategoryFilterUiModel) {
            // Category rows use the radio button instead of the checkbox and hide the colour
            // swatch.
            with(holder.binding) {
                colorView.visibility = View.GONE
                optionName.text = filterUiModel.title

                root.isEnabled = filterUiModel.isEnabled
                optionName.isEnabled = filterUiModel.isEnabled

                radioButton.visibility = View.VISIBLE
                checkBox.visibility = View.GONE

                radioButton.setOnCheckedChangeListener(null)
                // A row shows checked when its model is chosen or when it is the last tapped row;
                // for example, with selectedPosition 3, row 3 is checked even if its model is not
                // chosen.
                radioButton.isChecked =
                    filterUiModel.isChosen || position == selectedPosition
                radioButton.isEnabled = filterUiModel.isEnabled

                // Both parameters are ignored, so onCategoryClick fires on every change of the
                // radio, whether it becomes checked or unchecked.
                radioButton.setOnCheckedChangeListener { _, _ ->
                    categoryClickListener.onCategoryClick(filterUiModel)
                }

                // The toggle fires onCategoryClick; the new position is then recorded and the old
                // and new rows are rebound. For example, moving from row 2 to row 5 refreshes both
                // rows, and row 2 then stays checked only if its model is chosen.
                root.setOnClickListener {
                    radioButton.isChecked = !radioButton.isChecked
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = holder.adapterPosition

                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    /**
     * Every view type inflates the same CheckableItemBinding; viewType is not read, and
     * onBindViewHolder decides which controls to show.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {

        return OptionViewHolder(
            CheckableItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The holder keeps the binding so onBindViewHolder can reach the row's views directly.
     */
    inner class OptionViewHolder(val binding: CheckableItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
