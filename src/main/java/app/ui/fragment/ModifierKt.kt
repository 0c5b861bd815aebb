/*
 * Applies builder to Modifier only when condition holds; otherwise it returns the bare Modifier.
 */
package app.ui.fragment

import androidx.compose.ui.Modifier

fun applyIf(
    condition: Boolean,
    builder: Modifier.() -> Modifier
): Modifier =
    if (condition) {
        builder.invoke(Modifier)
    } else {
        Modifier
    }
