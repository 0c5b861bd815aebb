/*
 * Draws a full-width header with 8 dp of vertical padding. A back-arrow button sits at the start
 * edge and the title is centered, both coloured white from PDSTheme. Tapping the button calls
 * onBack.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

import app.resources3.DrawableIds

@Composable
fun SuperAppHeader(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit,
) {
    // Box stacks its children, so each child's own align modifier picks its position. The TopStart
    // alignment only applies to a child that has no align modifier.
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            modifier = Modifier.align(alignment = Alignment.CenterStart),
            onClick = { onBack() },
        ) {
            // Setting contentDescription to null leaves the icon with no label for accessibility
            // services.
            Icon(
                painter = painterResource(DrawableIds.ic_super_app_arrow_left_eco_dark),
                contentDescription = null,
                tint = PDSTheme.colors.backgroundColors.white,
            )
        }
        // The Text is drawn after the button, so it sits above the button wherever the two
        // overlap.
        Text(
            modifier = Modifier.align(alignment = Alignment.Center),
            text = title,
            color = PDSTheme.colors.backgroundColors.white,
            style = PDSTheme.typography.h.spaciousStyle,
        )
    }
}
