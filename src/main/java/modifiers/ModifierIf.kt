package modifiers

import androidx.compose.ui.Modifier

/** A modifier built by [block] from an empty one when [condition] holds, else the empty modifier. */
fun modifierIf(condition: Boolean, block: (Modifier) -> Modifier): Modifier =
    if (condition) block(Modifier) else Modifier
