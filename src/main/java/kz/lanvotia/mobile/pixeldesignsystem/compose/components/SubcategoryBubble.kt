/*
 * Draws a horizontally scrolling strip with a subcategories label followed by one chip per
 * subcategory, with selected chips first and marked by a green border and green text. The list
 * arrives as a Compose State, so reading its value during composition redraws the strip whenever
 * the caller replaces the list. Chips never change selection themselves; a click only reports the
 * item's assigned value to the actions, and the caller must push an updated list back for the chip
 * to change.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import designsystem.R
import app.resources3.StickerActions

import model.SubcategoryItem

import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubcategoryBubbleList(
    items: State<List<SubcategoryItem>>,
    actions: StickerActions?,
    modifier: Modifier = Modifier,
) {
    // With an empty list nothing is drawn at all, not even the label or the sheet background.
    if (items.value.isEmpty()) return

    // The background sits before horizontalScroll, so it fills the visible width while the padding
    // after it scrolls with the content. IntrinsicSize.Min sizes the row to its children's minimum
    // intrinsic height.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .background(PDSTheme.colors.bg.sheet, RectangleShape)
            .height(IntrinsicSize.Min)
            .horizontalScroll(rememberScrollState())
            .padding(start = 6.dp, end = 6.dp)
            .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(id = R.string.subcategories),
            modifier = Modifier.padding(start = 8.dp),
            color = PDSTheme.colors.base.base50,
            style = PDSTheme.typography.text.mb,
        )

        // Selected subcategories come first.
        val sortedItems = items.value.sortedWith(compareBy({ !it.isSelected }))

        // sortedWith is stable, so for a list [A, B*, C, D*] with stars marking selected items,
        // the order becomes B, D, A, C.
        for (item in sortedItems) {
            // Keying by the item lets each chip's composition follow its item when sorting moves
            // it to a new position.
            key(item) {
                val borderColor = if (item.isSelected) {
                    PDSTheme.colors.green.green50
                } else {
                    PDSTheme.colors.base.base900
                }

                // When actions is null, the chip still draws and takes clicks, but they have no
                // effect.
                Chip(
                    onClick = {
                        if (item.isSelected) {
                            actions?.onSubcategoryDeselected(item.assigned)
                        } else {
                            actions?.onSubcategorySelected(item.assigned)
                        }
                    },
                    border = BorderStroke(ChipDefaults.OutlinedBorderSize, borderColor),
                    colors = ChipDefaults.chipColors(
                        backgroundColor = PDSTheme.colors.bg.sheet,
                        contentColor = PDSTheme.colors.base.base50,
                    ),
                    modifier = Modifier.padding(
                        start = 6.dp, top = 2.dp,
                        end = 2.dp, bottom = 2.dp
                    ),
                ) {
                    Text(
                        text = item.title,
                        modifier = Modifier,
                        color = if (item.isSelected) {
                            PDSTheme.colors.green.green50
                        } else {
                            PDSTheme.colors.base.base50
                        },
                        style = PDSTheme.typography.caption.mb,
                    )
                }
            }
        }
    }
}
