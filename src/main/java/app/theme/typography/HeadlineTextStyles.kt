package app.theme.typography

import androidx.compose.ui.text.TextStyle

/**
 * Headline styles in the four type scales, from the compact (largest) to the spacious one.
 */
class HeadlineTextStyles(
    val compactStyle: TextStyle,
    val comfortableStyle: TextStyle,
    val relaxedStyle: TextStyle,
    val spaciousStyle: TextStyle
)
