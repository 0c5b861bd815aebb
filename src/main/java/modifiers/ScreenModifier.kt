package modifiers

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** A whole page's content: kept clear of the status and navigation bars. */
fun Modifier.screenModifier(): Modifier = this.systemBarsPadding()
