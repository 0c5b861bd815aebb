/*
 * Builds a vertical options menu from an `OptionsUiModel`'s callbacks: an edit row, a
 * use-as-default row shown only when the item is not already default, a delete row in the
 * destructive color, and a separated cancel row. `InitOptionsUi` builds each row through
 * `InitOptionsItemUi`, passing a clip shape per row. Edit rounds only its top corners, delete only
 * its bottom ones, and cancel all four.
 */
package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import options.OptionsUiModel
import theme.getColors

/**
 * Draws one full-width, centered, clickable text row; if the caller omits `shape`, it defaults to
 * `MaterialTheme.shapes.large`. Clip comes before background and clickable, so both the fill and
 * the ripple stay inside the shape. Padding is applied last, so it sits inside the click area and
 * the whole padded row responds to taps.
 */
@Composable
fun InitOptionsItemUi(
    text: String,
    shape: Shape = MaterialTheme.shapes.large,
    color: Color,
    onClick: () -> Unit
) {
    val typography = PDSTheme.typography
    val colors = PDSTheme.colors
    // The interaction source is remembered so it survives recompositions and the ripple state
    // stays tied to this row.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(
                color = colors.surface().option,
                shape = RectangleShape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
            .padding(top = 12.dp, bottom = 16.dp),
        color = color,
        textAlign = TextAlign.Center,
        style = typography.bold.regular
    )
}

@Composable
fun InitOptionsUi(uiModel: OptionsUiModel) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This radius in dp is shared by the row corner shapes and by the height of the gap above
        // cancel, so 8 gives 8 dp corners and an 8 dp gap.
        val shape = 8f
        InitOptionsItemUi(
            text = stringResource(R.string.edit),
            shape = RoundedCornerShape(topStart = shape.dp, topEnd = shape.dp),
            color = getColors().content().primary,
            onClick = uiModel.onEdit
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = getColors().base().divider,
                    shape = RectangleShape
                )
        )
        // When `isDefault` is true, this block is skipped and the list runs edit, divider, delete.
        if (!uiModel.isDefault){
            InitOptionsItemUi(
                text = stringResource(R.string.use_as_default),
                color = getColors().content().primary,
                onClick = uiModel.onUseAsDefault
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        color = getColors().base().divider,
                        shape = RectangleShape
                    )
            )
        }

        InitOptionsItemUi(
            text = stringResource(R.string.delete),
            shape = RoundedCornerShape(bottomStart = shape.dp, bottomEnd = shape.dp),
            color = getColors().alert().destructive,
            onClick = uiModel.onDelete
        )
        // This strip is as tall as the corner radius and filled with the separator color, setting
        // cancel apart from the other actions.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(shape.dp)
                .background(
                    color = getColors().surface().separator,
                    shape = RectangleShape
                )
        )
        // Cancel rounds all four corners because it stands alone below the separator strip.
        InitOptionsItemUi(
            text = stringResource(R.string.to_cancel),
            shape = RoundedCornerShape(shape.dp),
            color = getColors().content().primary,
            onClick = uiModel.onCancel
        )
    }
}
