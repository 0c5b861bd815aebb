/*
 * Draws a horizontally scrolling row of Material chips for a list of BubbleView items, optionally
 * preceded by a subcategories label. Chip taps and clicks on a chip's close icon go to the
 * StickerActions listener, with the method picked by the item's BubbleType. isHighlighted drives
 * the border colour, the text colour and whether the close icon appears, all together for each
 * chip. The selected id is read from a State during composition, so the row recomposes when that
 * value changes.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

import app.resources3.DrawableIds
import resources.R.string as NetworkConfig
import app.resources3.StickerActions

import pds.theme.getColors
import pds.theme.getTypography

/**
 * Material's Chip is marked ExperimentalMaterialApi, which this opt-in covers.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Bubble(
    modifier: Modifier,
    listener: StickerActions?,
    list: List<BubbleView>,
    selected: State<String?>? = null,
    showSubcategories: Boolean = false
) {
    // horizontalScroll comes before the 6 dp padding, so that padding belongs to the scrolled
    // content rather than to the visible viewport.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = getColors().backgroundColors.light, shape = RectangleShape)
            .height(IntrinsicSize.Min)
            .horizontalScroll(rememberScrollState())
            .padding(start = 6.dp, end = 6.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label appears only when showSubcategories is true, and it precedes every chip
        // whatever the selection.
        if (showSubcategories)
            Text(
                text = stringResource(NetworkConfig.subcategories),
                style = getTypography().regular.m,
                modifier = Modifier.padding(start = 8.dp),
                color = getColors().backgroundColors.medium
            )
        // The selected bubble goes first
        list.sortedWith { b1, b2 ->
            compareValues(
                selected?.value != b1.id,
                selected?.value != b2.id
            )
        }.forEach { item ->
            key(item) {
                // Chips come in sorted order: each item maps to whether it is not the selected
                // one, false sorts before true, and the sort is stable, so for a, b, c with b
                // selected the row reads b, a, c, and with no selection the list order is kept.
                Chip(
                    onClick = {
                        if (selected?.value != item.id) {
                            // This is reached only when the chip is not already selected; FILTER
                            // items call setError and every other type calls setTitle, each with
                            // the item id.
                            if (item.type == BubbleView.BubbleType.FILTER)
                                listener?.setError(item.id)
                            else
                                listener?.setTitle(item.id)
                        }
                    },
                    modifier = Modifier.padding(
                        start = 6.dp,
                        top = 2.dp,
                        end = 2.dp,
                        bottom = 2.dp
                    ),
                    border = BorderStroke(
                        ChipDefaults.OutlinedBorderSize,
                        if (isHighlighted(selected?.value == item.id, item.type))
                            PDSTheme.colors.neutralColors.textBlack20
                        else
                            PDSTheme.colors.backgroundColors.lighter
                    ),
                    colors = ChipDefaults.chipColors(
                        backgroundColor = PDSTheme.colors.backgroundColors.light,
                        contentColor = PDSTheme.colors.backgroundColors.medium
                    ),
                ) {
                    // The text colour follows the same isHighlighted test as the border, so both
                    // switch together.
                    Text(
                        text = item.title,
                        modifier = Modifier,
                        style = getTypography().regular.m,
                        color = if (isHighlighted(selected?.value == item.id, item.type))
                            getColors().neutralColors.textBlack20
                        else
                            getColors().backgroundColors.medium
                    )
                    // A FILTER chip always shows the close icon; any other chip shows it only
                    // while selected.
                    if (isHighlighted(selected?.value == item.id, item.type)) {
                        Image(
                            painter = painterResource(DrawableIds.ic_close_bottom_sheet),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .size(width = 20.dp, height = 20.dp)
                                .clickable {
                                    // FILTER chips call setHint with the id; for other types only
                                    // the selected chip shows this icon, and clicking it calls
                                    // hideLoading with no id.
                                    if (item.type == BubbleView.BubbleType.FILTER) {
                                        listener?.setHint(item.id)
                                    } else {
                                        listener?.hideLoading()
                                    }
                                },
                            colorFilter = ColorFilter.tint(getColors().neutralColors.textBlack20)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns true when the chip is selected or its type is FILTER: an unselected FILTER chip gives
 * true, and an unselected non-FILTER chip gives false.
 */
fun isHighlighted(isSelected: Boolean, it: BubbleView.BubbleType): Boolean =
    isSelected || it == BubbleView.BubbleType.FILTER
