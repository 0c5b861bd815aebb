package app.theme.typography

import textstyle.TextStyle

/**
 * Regular text styles in four sizes, from xl down to s.
 */
internal class RegularTextStyles(
    internal val xl: TextStyle,
    internal val l: TextStyle,
    internal val m: TextStyle,
    internal val s: TextStyle
)
