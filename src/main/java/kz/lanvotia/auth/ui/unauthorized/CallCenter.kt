package kz.lanvotia.auth.ui.unauthorized

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import logging.DebugLogger

/**
 * The call centre's number as a button; a tap opens the phone's dialer with it.
 */
@Composable
fun Dialer(
    modifier: Modifier,
    text: String,
    shape: Shape,
    contentPadding: PaddingValues,
    source: String,
) {
    val context = LocalContext.current
    TextButton(
        onClick = { dial(context, text, source) },
        modifier = modifier,
        shape = shape,
        contentPadding = contentPadding,
    ) {
        Text(text = text)
    }
}

/**
 * The help-desk line with the call centre's number (characters startIndex until endIndex) as a
 * link; a tap on the number opens the dialer with it, a tap elsewhere does nothing.
 */
@Composable
fun HelpLineSelectableTextView(
    fullText: String,
    startIndex: Int,
    endIndex: Int,
    contentPadding: PaddingValues,
    source: String,
) {
    val context = LocalContext.current
    val hasNumber = startIndex in 0..endIndex && endIndex <= fullText.length
    val text = buildAnnotatedString {
        if (!hasNumber) {
            append(fullText)
        } else {
            append(fullText.substring(0, startIndex))
            withStyle(SpanStyle(color = Color(0xFF1858AD))) { append(fullText.substring(startIndex, endIndex)) }
            append(fullText.substring(endIndex))
        }
    }
    ClickableText(
        text = text,
        modifier = Modifier.padding(contentPadding),
        onClick = { offset ->
            if (hasNumber && offset in startIndex until endIndex) {
                dial(context, fullText.substring(startIndex, endIndex), source)
            }
        },
    )
}

private fun dial(context: Context, number: String, source: String) {
    DebugLogger.log("dial $source")
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.filter { it.isDigit() || it == '+' }))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
