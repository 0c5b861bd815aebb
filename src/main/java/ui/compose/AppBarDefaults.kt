/*
 * Provides app-bar spacing constants: a 4f gap, and a padding built by passing AppBarKt.b twice,
 * with zeros, to PaddingKt.b.
 */
package ui.compose

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.AppBarKt
import layout.Padding

object AppBarDefaults {
    val ContentSpacing: Float = 4f

    val ContentPadding: Padding = AppBarKt.b.let {
        PaddingKt.b(it, 0.0f, it, 0.0f, 10)
    }
}
