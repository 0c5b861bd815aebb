package app.cardscan

import androidx.compose.ui.geometry.Rect

/** One digit group's crop on the card: its cell in the reader's grid, its box in the image and its reading order. */
class Glyph(val row: Int, val column: Int, val box: Rect, val order: Int = 0)
