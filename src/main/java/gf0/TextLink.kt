package gf0

import androidx.compose.ui.graphics.Color

/** A link inside a text (LinkText): the words [text] drawn in [color], opening [uri]. */
data class TextLink(val text: String, val color: Color, val uri: String)
