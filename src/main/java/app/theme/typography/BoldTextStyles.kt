package app.theme.typography

import textstyle.TextStyle

/**
 * Bold text styles in four sizes, from xl down to s.
 */
internal class BoldTextStyles(
    internal val xl: TextStyle,
    internal val l: TextStyle,
    internal val m: TextStyle,
    internal val s: TextStyle
)
