/*
 * Shows filter groups in a RecyclerView, picking a holder kind for each group model and handing
 * each holder the listeners it needs. New lists come in through submitItems, which sets isExpanded
 * on each non-range group from the adapter's set of folded ids before AsyncListDiffer diffs and
 * publishes the list. getItemViewType maps each current model to a number, onCreateViewHolder
 * builds the holder for that number, and onBindViewHolder casts the model at the position back to
 * the type that holder binds. markExpanded toggles one id in the folded set and resubmits the
 * current list so the new flag takes effect.
 */
package kz.lanvotia.mobile.screens.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import kz.lanvotia.mobile.databinding.FilterCheckListGroupItemBinding
import kz.lanvotia.mobile.databinding.FilterItemHeaderClosedBinding
import kz.lanvotia.mobile.databinding.FilterRangeItemBinding
import app.binding.ComposeItemBinding2
import app.binding.ProductItemComposeBinding
import kz.lanvotia.mobile.databinding.ToggleFilterItemBinding
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterGroupViewHolder
import kz.lanvotia.mobile.screens.filter.adapter.color.ColorFilterGroupViewHolder
import kz.lanvotia.mobile.screens.filter.adapter.header.HeaderViewHolder
import kz.lanvotia.mobile.screens.filter.adapter.multiselect.MultiSelectFilterGroupViewHolder
import kz.lanvotia.mobile.screens.filter.adapter.subcategory.SubcategoryFilterViewHolder
import kz.lanvotia.mobile.screens.filter.adapter.toggle.ExpressToggleFilterViewHolder

import kotlinx.coroutines.flow.StateFlow

import screens.filter.options.OnCheckListAddClickListener
import screens.filter.options.OnCheckListRemoveClickListener
import screens.filter.options.OnColorAddClickListener
import screens.filter.options.OnColorRemoveClickListener
import screens.filter.options.OnMultiSelectAddClickListener
import screens.filter.options.OnMultiSelectRemoveClickListener
import screens.filter.options.OnOptionSelectedListener
import screens.filter.options.OnQueryListener
import screens.filter.options.OnSimpleActionListener

import app.filter.range.RangeFilterViewHolder
import togglefilter.MultiSelectFilterAdapter

/**
 * The listeners are only stored and passed to holders in onCreateViewHolder.
 * filterItemListExpandListener is shared by the color, multi-select and check-list holders, and
 * selectedCategoryState, which may be null, goes only to the subcategory holder.
 */
class FilterItemAdapter(
    private val filterOnChooseCategoryListener: OnQueryListener,
    private val filterOnChangeRangeListener: RangeGroupListener,
    private val filterColorOnAddClickListener: OnColorAddClickListener,
    private val filterColorOnRemoveClickListener: OnColorRemoveClickListener,
    private val filterMultiSelectOnAddClickListener: OnMultiSelectAddClickListener,
    private val filterMultiSelectOnRemoveClickListener: OnMultiSelectRemoveClickListener,
    private val filterCheckListOnAddClickListener: OnCheckListAddClickListener,
    private val filterCheckListOnRemoveClickListener: OnCheckListRemoveClickListener,
    val filterItemListExpandListener: OnOptionSelectedListener,
    private val toggleSwitchListener: ToggleGroupListener,
    val filterCategoryExpandListener: OnSimpleActionListener,
    private val selectedCategoryState: StateFlow<String?>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list on screen. getItem, getItemCount and markExpanded all read its currentList,
     * so they see the previous list until a submitted one has been diffed and applied.
     */
    private val differ: AsyncListDiffer<FilterUiModel> =
        AsyncListDiffer(this, FilterItemDiffCallback())
    /**
     * The ids of the groups the user folded: markExpanded adds an id and removes it again on the
     * next call, and a marked id stays marked across later submits.
     */
    private val expandedIds = hashSetOf<String>()

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position: Int): FilterUiModel = differ.currentList[position]

    fun markExpanded(id: String) {
        // HashSet.add returns false when the id is already present, so this toggles. A first call
        // with "a" folds group a, and a second call with "a" removes it and unfolds it.
        if (!expandedIds.add(id)) expandedIds.remove(id)
        // The copy is a new list instance, so submitItems runs the folded-state pass again over
        // the same models.
        val mutableCopy = differ.currentList.toMutableList()
        submitItems(mutableCopy)

    }

    fun submitItems(newItems: List<FilterUiModel>) {
        // The flags are written into the model objects themselves before diffing, so an instance
        // shared with the previous list changes there as well.
        newItems.forEach {
            if (it is FilterUiModel.BaseFilterGroupUiModel && it !is FilterUiModel.RangeFilterUiModel) {
                // An id in expandedIds makes isExpanded false, so a group folded by markExpanded
                // shows as the closed header (view type 5) until markExpanded unfolds it again.
                // Items whose id was never marked get isExpanded = true on every submit.
                it.isExpanded = !expandedIds.contains(it.id)
            }
        }
        differ.submitList(newItems)
    }

    override fun getItemCount(): Int = differ.currentList.size

    // The returned view types are the ones handled in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any other model falls through to super, which returns 0. onCreateViewHolder has no
        // branch for 0 and throws IllegalArgumentException.
        return when {
            // This check comes first, so any folded group, whatever its kind, becomes the closed
            // header (5). submitItems skips range models, so they reach this branch only if their
            // own flag is already false.
            item is FilterUiModel.BaseFilterGroupUiModel && !item.isExpanded -> 5
            item is FilterUiModel.RangeFilterUiModel -> 2
            item is FilterUiModel.ColorFilterGroupUiModel -> 3
            item is FilterUiModel.MultiSelectFilterGroupUiModel -> 4
            item is FilterUiModel.CheckListFilterGroupUiModel -> 9
            // This must stay ahead of the general toggle branch. A toggle with id "has_express"
            // gets 10, and every other toggle gets 8.
            item is FilterUiModel.ToggleFilterGroupUiModel && item.id == "has_express" -> 10
            item is FilterUiModel.ToggleFilterGroupUiModel -> 8
            item is FilterUiModel.CategoryFilterGroupUiModel -> 7

            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the holder from the same model type.
        // HeaderViewHolder takes any group model because type 5 covers every folded kind. A holder
        // matching no branch is left unbound.
        when (holder) {
            is RangeFilterViewHolder -> holder.bind(getItem(position) as FilterUiModel.RangeFilterUiModel)
            is ColorFilterGroupViewHolder -> holder.bind(getItem(position) as FilterUiModel.ColorFilterGroupUiModel)
            is MultiSelectFilterGroupViewHolder -> holder.bind(getItem(position) as FilterUiModel.MultiSelectFilterGroupUiModel)
            is ExpressToggleFilterViewHolder -> holder.bind(getItem(position) as FilterUiModel.ToggleFilterGroupUiModel)
            is MultiSelectFilterAdapter -> holder.bind(getItem(position) as FilterUiModel.ToggleFilterGroupUiModel)
            is HeaderViewHolder -> holder.bind(getItem(position) as FilterUiModel.BaseFilterGroupUiModel)
            is CheckListFilterGroupViewHolder -> holder.bind(getItem(position) as FilterUiModel.CheckListFilterGroupUiModel)
            is SubcategoryFilterViewHolder -> holder.bind(getItem(position) as FilterUiModel.CategoryFilterGroupUiModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            2 -> {
                val binding = FilterRangeItemBinding.inflate(inflater, parent, false)
                // The range, color, multi-select, header and check-list holders get the adapter
                // itself as their first argument. The subcategory and both toggle holders do not.
                return RangeFilterViewHolder(
                    this,
                    binding,
                    filterOnChangeRangeListener,
                )
            }
            3 -> {
                // The color and multi-select holders each get a fresh ComposeView on the parent's
                // context rather than an inflated layout.
                return ColorFilterGroupViewHolder(
                    this,
                    filterColorOnAddClickListener,
                    filterColorOnRemoveClickListener,
                    filterItemListExpandListener,
                    ComposeView(parent.context),
                )
            }
            4 -> {
                return MultiSelectFilterGroupViewHolder(
                    this,
                    filterMultiSelectOnAddClickListener,
                    filterMultiSelectOnRemoveClickListener,
                    filterItemListExpandListener,
                    ComposeView(parent.context),
                )
            }
            5 -> {
                // The closed header gets no listeners, only the adapter and its binding.
                val binding = FilterItemHeaderClosedBinding.inflate(inflater, parent, false)
                return HeaderViewHolder(
                    this,
                    binding,
                )
            }
            9 -> {
                val binding = FilterCheckListGroupItemBinding.inflate(inflater, parent, false)
                return CheckListFilterGroupViewHolder(
                    this,
                    binding,
                    filterCheckListOnAddClickListener,
                    filterCheckListOnRemoveClickListener,
                    filterItemListExpandListener,
                )
            }
            7 -> {
                val b = ProductItemComposeBinding.inflate(inflater, parent)
                // Category groups are the only holder given selectedCategoryState, together with
                // the query and category-expand listeners.
                return SubcategoryFilterViewHolder(b, selectedCategoryState, filterOnChooseCategoryListener, filterCategoryExpandListener)
            }
            10 -> {
                val binding = ComposeItemBinding2.inflate(inflater, parent)
                return ExpressToggleFilterViewHolder(
                    binding,
                    toggleSwitchListener,
                )
            }
            8 -> {
                val binding = ToggleFilterItemBinding.inflate(inflater, parent, false)
                // Type 8, which covers toggles other than has_express, gets the same
                // toggleSwitchListener as the express holder.
                return MultiSelectFilterAdapter(
                    binding,
                    toggleSwitchListener,
                )
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }
}
