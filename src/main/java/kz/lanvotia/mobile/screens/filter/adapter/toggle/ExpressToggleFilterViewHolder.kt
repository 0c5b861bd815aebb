/*
 * Hosts one filter-list row whose Compose view shows an ExpressToggleBlock for the bound toggle
 * item on each bind. Every bind uses the same ToggleGroupListener given at construction.
 */
package kz.lanvotia.mobile.screens.filter.adapter.toggle

import androidx.recyclerview.widget.RecyclerView
import app.binding.ComposeItemBinding2
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.ToggleGroupListener

internal class ExpressToggleFilterViewHolder(
    val binding: ComposeItemBinding2,
    private val toggleSwitchListener: ToggleGroupListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: FilterUiModel.ToggleFilterGroupUiModel) {
        binding.compose.setPDSContent {
            ExpressToggleBlock(
                item = item,
                listener = toggleSwitchListener
            )
        }
    }
}
