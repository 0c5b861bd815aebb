/*
 * Renders text in which chosen substrings become tappable links. Each TextLink's text is found in
 * the string, coloured with its own colour on top of the base style, and tagged with a "URI"
 * annotation that holds its uri. A tap reads the annotation at the tapped character offset and
 * passes that uri to onClick, and a tap outside any link does nothing.
 */
package kz.lanvotia.ui.utils

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import gf0.TextLink
import androidx.compose.ui.text.TextStyle

@Composable
fun LinkText(
    modifier: Modifier,
    text:String,
    link:List<TextLink>,
    textStyle: TextStyle,
    onClick: (String) -> Unit = {},
) {
    val annotatedString = buildAnnotatedString {
        append(text)
        link.forEach {
            // Only the first occurrence of each link text is styled; a link whose text is absent is skipped.
            val start = text.indexOf(it.text)
            if (start < 0) return@forEach
            // The end index is exclusive: for "Read terms" with link text "terms", start is 5 and
            // end is 10.
            val end = start + it.text.length
            addStyle(textStyle.toSpanStyle().copy(color = it.color), start, end)
            addStringAnnotation("URI", it.uri, start,end)
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle
    ){ offset ->
       annotatedString.getStringAnnotations(
           tag = "URI",
           start = offset,
           end = offset,
       ).firstOrNull()?.let {
           // If links overlap at the offset, only the first annotation found is passed on.
           onClick(it.item)
       }
    }
}
