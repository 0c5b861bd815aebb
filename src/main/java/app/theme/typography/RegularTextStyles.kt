/*
 * Regular styles as a TextRole: l, m and s fill large down to small, and s also fills tiny.
 */
package app.theme.typography

import androidx.compose.ui.text.TextStyle

class RegularTextStyles(
    val xl: TextStyle,
    val l: TextStyle,
    val m: TextStyle,
    val s: TextStyle
) : TextRole(large = l, medium = m, small = s, tiny = s)
