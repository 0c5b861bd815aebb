/*
 * Composable lambda that draws a full-width, centered "Загрузка фото" title with 16dp top padding,
 * using the design system's bold headline style and primary text colour.
 */
package kz.lanvotia.superapp.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Kept as a value so it can be passed directly as a composable content slot.
 */
val selectPhotoLambda: @Composable () -> Unit = {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        text = "Загрузка фото",
        style = PDSTheme.typography.bold.headline,
        color = PDSTheme.colors.text.primary,
        textAlign = TextAlign.Center
    )
}
