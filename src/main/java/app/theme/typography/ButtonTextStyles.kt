package app.theme.typography

import textstyle.TextStyle

/**
 * Text styles for buttons in the standard, L, M and XS sizes.
 */
internal class ButtonTextStyles(
    internal val buttonStandart: TextStyle,
    internal val buttonL: TextStyle,
    internal val buttonM: TextStyle,
    internal val buttonXS: TextStyle
)
