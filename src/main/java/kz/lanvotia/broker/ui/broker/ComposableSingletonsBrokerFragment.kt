/*
 * Holds a shared composable that draws a small indeterminate progress spinner, 24 dp wide with a 2
 * dp rounded stroke, tinted with the design system's primary accent colour.
 */
package kz.lanvotia.broker.ui.broker

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

internal val composableLambda: @Composable () -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = PDSTheme.colors.accent.primary,
        strokeWidth = 2.dp,
        strokeCap = StrokeCap.Round
    )
}
