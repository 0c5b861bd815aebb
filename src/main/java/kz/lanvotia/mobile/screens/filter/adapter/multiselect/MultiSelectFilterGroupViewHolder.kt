/*
 * Shows one multi-select filter group in a RecyclerView row by hosting Compose content in the
 * row's ComposeView. Each bind builds a FilterScreen around a MultiSelect chip flow. Chip taps go
 * to the remove or add listener, depending on the chip's current selection.
 */
package kz.lanvotia.mobile.screens.filter.adapter.multiselect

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
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel.MultiSelectFilterGroupUiModel
import screens.filter.options.OnMultiSelectAddClickListener
import screens.filter.options.OnMultiSelectRemoveClickListener
import screens.filter.options.OnOptionSelectedListener

class MultiSelectFilterGroupViewHolder(
    private val adapter: FilterItemAdapter,
    private val filterMultiSelectOnAddClickListener: OnMultiSelectAddClickListener,
    private val filterMultiSelectOnRemoveClickListener: OnMultiSelectRemoveClickListener,
    private val filterItemListExpandListener: OnOptionSelectedListener,
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    /**
     * A recycled row calls this again, and setContent replaces the previous composition, so every
     * lambda below captures the item from the latest bind.
     */
    fun bind(item: MultiSelectFilterGroupUiModel) {
        composeView.setContent {
            val colors = PDSTheme.colors

            // Order matters here: the 8dp bottom padding sits outside the background and leaves an
            // uncolored gap below the group, while the 16dp padding falls inside the background.
            val modifier = Modifier
                .padding(bottom = 8.dp)
                .background(colors.surfaces.background, RectangleShape)
                .padding(16.dp)

            // A condense tap sends the item id to the adapter's markExpanded, and a more tap sends
            // both the title and the id to the option listener.
            FilterScreen(
                modifier = modifier,
                item = item,
                onCondenseClick = {
                    adapter.markExpanded(item.id)
                },
                onMoreClick = {
                    filterItemListExpandListener.onOptionSelected(item.title, item.id)
                }
            ) {
                // The 16dp top padding adds space above the chip flow.
                MultiSelect(
                    modifier = Modifier.padding(top = 16.dp),
                    items = item.items,
                    onClick = { model ->
                        // Clicking a selected chip removes it, otherwise it is added
                        if (model.isSelected) {
                            filterMultiSelectOnRemoveClickListener.onMultiSelectRemove(model)
                        } else {
                            filterMultiSelectOnAddClickListener.onMultiSelectAdd(model)
                        }
                    }
                )
            }
        }
    }

}
