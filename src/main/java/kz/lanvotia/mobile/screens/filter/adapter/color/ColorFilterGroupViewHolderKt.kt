/*
 * Shows a group of colour filter options as outlined, selectable chips that wrap across rows.
 * Colors emits one ColorItem per model and gives each the same click callback, and each chip hands
 * its own model back when tapped. The chip's icon depends on the form of the model's color string.
 */
package kz.lanvotia.mobile.screens.filter.adapter.color

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.PDSChip
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Style
import kz.lanvotia.mobile.pixeldesignsystem.compose.flow.PDSFlowRow
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel

private val ItemSpacing = 8.dp

@Composable
fun ColorItem(
    model: ColorFilterUiModel,
    onClick: (ColorFilterUiModel) -> Unit,
) {
    // Selection and enabled state come only from the model, so after a click the caller must
    // supply an updated model for the chip to change.
    PDSChip(
        text = model.optionTitle,
        style = Style.OUTLINE,
        size = Size.M,
        selected = model.isSelected,
        enabled = model.isEnabled,
        onClick = {
            onClick(model)
        },
        icon = {
            // Hex values are drawn as a colour swatch, anything else is loaded as an image.
            when {
                model.color.startsWith("#", ignoreCase = true) -> {
                    // The text after '#' must be a form that Color.parseColor accepts, such as
                    // #RRGGBB or #AARRGGBB; any other form makes parseColor throw while composing.
                    Box(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(12.dp)
                            .background(
                                Color(AndroidColor.parseColor(model.color)),
                                shape = RoundedCornerShape(4.dp),
                            ),
                    )
                }

                else -> {
                    // Coil loads the string as the image source; a null contentDescription marks
                    // the icon as decorative for accessibility.
                    AsyncImage(
                        model = model.color,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp, end = 8.dp)
                            .size(20.dp),
                    )
                }
            }
        },
    )
}

/**
 * The modifier applies to the flow row as a whole, not to each chip.
 */
@Composable
fun Colors(
    modifier: Modifier = Modifier,
    models : List<ColorFilterUiModel>,
    onClick: (ColorFilterUiModel) -> Unit,
) {
    // The flow row lays chips out in at most three rows, with 8dp between them.
    PDSFlowRow(
        modifier = modifier,
        spacing = ItemSpacing,
        maxRows = 3,
    ) {
        // Chips follow the list order, and an empty list gives an empty row.
        models.forEach { model ->
            ColorItem(
                model = model,
                onClick = onClick,
            )
        }
    }
}
