package kz.lanvotia.mobile.screens.filter.adapter.color

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.filter.adapter.FilterItemAdapter
import kz.lanvotia.mobile.screens.filter.adapter.FilterScreen
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.ColorFilterGroupUiModel
import screens.filter.options.OnColorAddClickListener
import screens.filter.options.OnColorRemoveClickListener
import screens.filter.options.OnOptionSelectedListener

/**
 * One colour filter group on the filter sheet: its header folds it, its chips add or take off a
 * colour, "show all" opens the group's full list.
 */
class ColorFilterGroupViewHolder(
    private val adapter: FilterItemAdapter,
    private val filterColorOnAddClickListener: OnColorAddClickListener,
    private val filterColorOnRemoveClickListener: OnColorRemoveClickListener,
    private val filterItemListExpandListener: OnOptionSelectedListener,
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    fun bind(item: ColorFilterGroupUiModel) {
        composeView.setContent {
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
                Colors(
                    modifier = Modifier.padding(top = 16.dp),
                    models = item.items,
                    onClick = { model ->
                        if (model.isSelected) {
                            filterColorOnRemoveClickListener.onColorRemove(model)
                        } else {
                            filterColorOnAddClickListener.onColorAdd(model)
                        }
                    }
                )
            }
        }
    }
}
