package ui.compose

import androidx.compose.material.TypographyKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object MaterialTheme {
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = TypographyKt.b.current
}
