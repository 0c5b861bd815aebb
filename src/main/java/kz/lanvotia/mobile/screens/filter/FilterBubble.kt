/*
 * Draws one chosen filter as an outlined chip with a label and a close icon, using PDSTheme
 * colours and type. The caller supplies the label text, the item and a callback. Tapping the icon
 * passes that same item back through the callback, so the caller decides how removal works. The
 * chip has no other interaction.
 */
package kz.lanvotia.mobile.screens.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Chip is marked experimental in Material, so calling it requires this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun  FilterBubble(text: String, item: ChosenFilterItem, onClick: (ChosenFilterItem) -> Unit) {
    // The start padding is 6dp and the other sides are 2dp. The border and the text both use the
    // content primary colour, so they match.
    Chip(
        onClick = { },
        modifier = Modifier.padding(start = 6.dp, top = 2.dp, bottom = 2.dp, end = 2.dp),
        border = BorderStroke(ChipDefaults.OutlinedBorderSize, PDSTheme.colors.content().primary),
        colors = ChipDefaults.chipColors(
            backgroundColor = PDSTheme.colors.background().surface,
            contentColor = PDSTheme.colors.base().onSurface
        ),
    ) {
        // The text is shown exactly as passed in, because the caller formats it for each filter
        // type.
        Text(
            text = text,
            modifier = Modifier,
            color = PDSTheme.colors.content().primary,
            style = PDSTheme.typography.body.regular
        )
        // Only the close icon removes the filter; the chip itself does nothing on click
        Image(
            painter = painterResource(id = R.drawable.ic_close_bottom_sheet),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 6.dp)
                .size(20.dp)
                .clickable (
                    onClick = { onClick(item) },
                ),
            colorFilter = ColorFilter.tint(PDSTheme.colors.content().primary, BlendMode.SrcIn)
        )
    }
}
