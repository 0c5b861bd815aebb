package kz.lanvotia.mobile.screens.filter.adapter.checkList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import kz.lanvotia.mobile.databinding.FilterCheckListGroupItemBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.filter.adapter.FilterItemAdapter
import kz.lanvotia.mobile.screens.filter.adapter.FilterScreen
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.CheckListFilterGroupUiModel
import screens.filter.options.OnCheckListAddClickListener
import screens.filter.options.OnCheckListRemoveClickListener
import screens.filter.options.OnOptionSelectedListener

/**
 * One check-list filter group on the filter sheet: a row with a check box an option, ticking adds
 * the option and unticking takes it off; "show all" opens the group's full list.
 */
class CheckListFilterGroupViewHolder(
    private val adapter: FilterItemAdapter,
    private val binding: FilterCheckListGroupItemBinding,
    private val filterCheckListOnAddClickListener: OnCheckListAddClickListener,
    private val filterCheckListOnRemoveClickListener: OnCheckListRemoveClickListener,
    private val filterItemListExpandListener: OnOptionSelectedListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CheckListFilterGroupUiModel) {
        binding.root.setContent {
            val modifier = Modifier
                .padding(bottom = 8.dp)
                .background(PDSTheme.colors.surfaces.background, RectangleShape)
                .padding(16.dp)
            FilterScreen(
                modifier = modifier,
                item = item,
                onCondenseClick = { adapter.markExpanded(item.id) },
                onMoreClick = { filterItemListExpandListener.onOptionSelected(item.title, item.id) }
            ) {
                Column(modifier = Modifier.padding(top = 16.dp)) {
                    item.items.forEach { option ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = option.isSelected,
                                enabled = option.isEnabled,
                                onCheckedChange = { checked ->
                                    if (checked) {
                                        filterCheckListOnAddClickListener.onCheckListAdd(option)
                                    } else {
                                        filterCheckListOnRemoveClickListener.onCheckListRemove(option)
                                    }
                                }
                            )
                            PdsText(text = option.optionTitle)
                        }
                    }
                }
            }
        }
    }
}
