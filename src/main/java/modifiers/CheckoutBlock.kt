package modifiers

import androidx.compose.ui.Modifier
import extensions.blockStyle

/** A one-page checkout block's frame: the checkout blocks' outline (blockStyle). */
fun Modifier.checkoutBlock(): Modifier = blockStyle()
