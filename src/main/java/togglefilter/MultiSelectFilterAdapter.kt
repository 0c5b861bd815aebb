package togglefilter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import kz.lanvotia.mobile.databinding.ToggleFilterItemBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.ToggleGroupListener

/** A toggle filter on the filter sheet: its title and a switch that turns its option on or off. */
class MultiSelectFilterAdapter(
    private val binding: ToggleFilterItemBinding,
    private val toggleGroupListener: ToggleGroupListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FilterUiModel.ToggleFilterGroupUiModel) {
        binding.root.setContent {
            PDSTheme {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .background(PDSTheme.colors.surfaces.background, RectangleShape)
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PdsText(text = item.title)
                    Switch(
                        checked = item.isChosen,
                        enabled = item.isEnabled,
                        onCheckedChange = { toggleGroupListener.onToggleChanged(it, item) }
                    )
                }
            }
        }
    }
}
