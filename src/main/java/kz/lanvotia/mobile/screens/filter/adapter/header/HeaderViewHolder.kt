package kz.lanvotia.mobile.screens.filter.adapter.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import kz.lanvotia.mobile.databinding.FilterItemHeaderClosedBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.filter.adapter.FilterHeader
import kz.lanvotia.mobile.screens.filter.adapter.FilterItemAdapter
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel

/** A folded filter group: its title alone. */
class HeaderViewHolder(
    private val adapter: FilterItemAdapter,
    private val binding: FilterItemHeaderClosedBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FilterUiModel.BaseFilterGroupUiModel) {
        binding.root.setContent {
            PDSTheme {
                FilterHeader(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .background(PDSTheme.colors.surfaces.background, RectangleShape)
                        .padding(16.dp),
                    text = item.title,
                    onClick = { adapter.markExpanded(item.id) }
                )
            }
        }
    }
}
