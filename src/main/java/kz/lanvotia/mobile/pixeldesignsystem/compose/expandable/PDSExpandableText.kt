/*
 * Shows text limited to maxLines while collapsed, with a tappable "more" label placed after the
 * last visible character. Both Text composables write their measured layout into state. A
 * LaunchedEffect keyed on those measurements finds where the label fits on the last line, then
 * stores the label's offset and a shortened copy of the text ending in "...". Tapping the label
 * sets expanded, clears the shortened text and removes the line limit.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.expandable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import resources.R.string as Strings

@Composable
fun PDSExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = PDSTheme.typography.regular.m,
    color: Color = PDSTheme.colors.backgroundColors.white,
    maxLines: Int = 4,
    onClick: () -> Unit = {},
) {
    // Keyed on text, so a new string drops the old truncation; null means the full text is shown.
    var truncatedText by remember(text) {
        mutableStateOf<String?>(value = null)
    }

    var expanded by remember {
        mutableStateOf(value = false)
    }

    var textLayoutResult by remember {
        mutableStateOf<TextLayoutResult?>(value = null)
    }

    var moreTextSize by remember {
        mutableStateOf<IntSize?>(value = null)
    }

    var moreTextOffset by remember {
        mutableStateOf<Offset?>(value = null)
    }

    // The effect reruns on each new measurement and does nothing until both the body layout and
    // the label size are known.
    LaunchedEffect(
        text,
        expanded,
        textLayoutResult,
        moreTextSize,
    ) {
        if (expanded) {
            return@LaunchedEffect
        }

        @Suppress("NAME_SHADOWING")
        val textLayoutResult = textLayoutResult ?: return@LaunchedEffect

        @Suppress("NAME_SHADOWING")
        val moreTextSize = moreTextSize ?: return@LaunchedEffect

        val lastLineIndex = maxLines - 1
        // Runs only when the layout has exactly maxLines lines; for example, a two-line text with
        // maxLines 4 gets no label position.
        if (maxLines != textLayoutResult.lineCount) {
            return@LaunchedEffect
        }

        if (!textLayoutResult.isLineEllipsized(lineIndex = lastLineIndex)) {
            return@LaunchedEffect
        }

        // Step back from the end of the last line until the "more" label fits after the character
        var lastCharIndex = textLayoutResult.getLineEnd(lineIndex = lastLineIndex, visibleEnd = true)
        var charRect = textLayoutResult.getBoundingBox(offset = lastCharIndex)
        // The character's left edge must leave room for the label, e.g. with width 300 and label
        // width 60 the loop steps back until left is at most 240.
        while (charRect.left > textLayoutResult.size.width - moreTextSize.width) {
            lastCharIndex -= 1
            charRect = textLayoutResult.getBoundingBox(offset = lastCharIndex)
        }

        moreTextOffset = Offset(
            x = charRect.left,
            y = charRect.bottom - moreTextSize.height,
        )
        // Two more characters are cut before adding "..." so the dots end before the label, e.g.
        // lastCharIndex 120 keeps characters 0 to 117.
        truncatedText = text.substring(startIndex = 0, endIndex = lastCharIndex - 2) + "..."
    }

    Box(modifier = modifier) {
        // Each layout result is stored for the effect to measure.
        Text(
            text = truncatedText ?: text,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { textLayoutResult = it },
            style = style,
        )

        if (!expanded) {
            val density = LocalDensity.current

            val moreText = stringResource(id = Strings.more)

            var moreModifier: Modifier = Modifier

            // Until an offset is computed, the label stays at the Box's top-left corner.
            moreTextOffset?.let { moreOffset ->
                moreModifier = moreModifier.offset(
                    x = with(receiver = density) { moreOffset.x.toDp() },
                    y = with(receiver = density) { moreOffset.y.toDp() },
                )
            }

            moreModifier = Modifier
                .then(other = moreModifier)
                .clickable {
                    expanded = true
                    // Clearing the shortened text makes the body show the whole string again.
                    truncatedText = null
                    onClick()
                }
                .alpha(alpha = if (moreTextOffset != null) 1f else 0f)

            Text(
                text = moreText,
                modifier = moreModifier,
                color = PDSTheme.colors.neutralColors.textBlack20,
                onTextLayout = { moreTextSize = it.size },
                style = PDSTheme.typography.bold.m,
            )
        }
    }
}
