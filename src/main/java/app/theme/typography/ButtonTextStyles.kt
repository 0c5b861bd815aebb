/*
 * Holds four button text styles and exposes buttonM a second time as medium.
 */
package app.theme.typography

import androidx.compose.ui.text.TextStyle

class ButtonTextStyles(
    val buttonStandart: TextStyle,
    val buttonL: TextStyle,
    val buttonM: TextStyle,
    val buttonXS: TextStyle
) {
    val medium: TextStyle get() = buttonM
}
