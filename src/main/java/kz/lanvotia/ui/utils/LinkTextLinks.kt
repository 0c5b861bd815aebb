package kz.lanvotia.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gf0.TextLink
import androidx.compose.ui.text.TextStyle
import linktext.LinkItem

/** LinkText with the older parameter set (LinkItem links), handed on to LinkText. */
@Composable
fun LinkText(modifier: Modifier, text: String, links: List<LinkItem>, style: TextStyle, onClick: (String) -> Unit) =
    LinkText(modifier, text, links.map { TextLink(it.text, it.color, it.route) }, style, onClick)
