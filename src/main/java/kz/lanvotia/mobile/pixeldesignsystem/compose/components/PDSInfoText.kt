/*
 * Places two caller-supplied slots at opposite ends of a full-width row, both centered vertically.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PDSInfoText(
    modifier: Modifier = Modifier,
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so the row always spans the available
    // width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Under SpaceBetween the first child sits at the start and the second at the end, with
        // leftover space between; in right-to-left layouts the sides swap.
        leftContent()
        rightContent()
    }
}
