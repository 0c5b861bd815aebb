/*
 * Bold styles as a TextRole, with xl, l, m and s filling large down to tiny.
 */
package app.theme.typography

import androidx.compose.ui.text.TextStyle

class BoldTextStyles(
    val xl: TextStyle,
    val l: TextStyle,
    val m: TextStyle,
    val s: TextStyle
) : TextRole(large = xl, medium = l, small = m, tiny = s)
