/*
 * Two composable labels show the language names, each with the same padding, body typography,
 * primary color and centered alignment, so they differ only in text.
 */
package kz.lanvotia.mobile.root.lang

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * Hardcoded rather than taken from resources, so the name reads the same in any app locale.
 */
val firstLanguageLabel: @Composable () -> Unit = {
    PdsText(
        text = "Қазақша",
        modifier = Modifier.padding(vertical = 16.dp),
        style = PDSTheme.typography.regular.body,
        color = PDSTheme.colors.textColors().primary,
        textAlign = TextAlign.Center,
    )
}
/**
 * Keep its styling matched to firstLanguageLabel so both rows look alike.
 */
val secondLanguageLabel: @Composable () -> Unit = {
    PdsText(
        text = "Русский",
        modifier = Modifier.padding(vertical = 16.dp),
        style = PDSTheme.typography.regular.body,
        color = PDSTheme.colors.textColors().primary,
        textAlign = TextAlign.Center,
    )
}
