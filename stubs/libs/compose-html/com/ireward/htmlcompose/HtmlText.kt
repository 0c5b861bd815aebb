// Stand-in for com.github.ireward:compose-html (refused here): HtmlText, the members that the app
// calls (links styled by URLSpanStyle, or linkStyle where a caller gives that). The text is parsed by Android's Html.fromHtml; bold, italic, underline and links become the
// matching styles of an AnnotatedString, and a tap on a link hands its URL to linkClicked.
package com.ireward.htmlcompose

import android.graphics.Typeface
import android.text.Html
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

private const val URL_TAG = "url"

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    URLSpanStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
    linkStyle: SpanStyle = URLSpanStyle,
    linkClicked: ((String) -> Unit)? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    val annotated = remember(text, linkStyle) { text.toAnnotatedString(linkStyle) }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style,
        onTextLayout = onTextLayout,
        onClick = { offset ->
            annotated.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { linkClicked?.invoke(it.item) }
        },
    )
}

private fun String.toAnnotatedString(urlStyle: SpanStyle): AnnotatedString {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    val plain = spanned.toString().trimEnd()
    return AnnotatedString.Builder(plain).apply {
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span).coerceAtMost(plain.length)
            val end = spanned.getSpanEnd(span).coerceAtMost(plain.length)
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is URLSpan -> {
                    addStyle(urlStyle, start, end)
                    addStringAnnotation(URL_TAG, span.url, start, end)
                }
            }
        }
    }.toAnnotatedString()
}
