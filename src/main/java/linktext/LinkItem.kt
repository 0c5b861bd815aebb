package linktext

import androidx.compose.ui.graphics.Color

/** A link of a LinkText: its text, colour and the route its click reports. */
class LinkItem(val text: String, val color: Color, val route: String)
