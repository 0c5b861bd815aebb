/*
 * Shows multi-select options as outlined, medium-sized chips in a flow row and passes each tapped
 * model back to the caller.
 */
package kz.lanvotia.mobile.screens.filter.adapter.multiselect

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.PDSChip
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Style
import kz.lanvotia.mobile.pixeldesignsystem.compose.flow.PDSFlowRow
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel

/**
 * The chip gap given to PDSFlowRow, declared as a public top-level value.
 */
val spacing = 8.dp

@Composable
fun MultiSelect(
    modifier: Modifier = Modifier,
    items: List<MultiSelectFilterUiModel>,
    onClick: (MultiSelectFilterUiModel) -> Unit,
) {
    // Chips are laid out in a flow of at most three rows; an empty list yields an empty row.
    PDSFlowRow(modifier, spacing, maxRows = 3) {
        // Each chip's enabled and selected state comes straight from its model, so a tap shows
        // only after the caller supplies updated items.
        items.forEach { item ->
            PDSChip(
                text = item.optionTitle,
                style = Style.OUTLINE,
                size = Size.M,
                enabled = item.isEnabled,
                selected = item.isSelected,
                onClick = { onClick(item) },
            )
        }

    }
}
