package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import shapes.defaultShape

/** A checkout page block's outline: its content clipped to the design system's rounded corners. */
fun Modifier.blockStyle(): Modifier = clip(defaultShape)
