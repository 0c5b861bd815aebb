package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.components.StickerPlp
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer

/**
 * A list card's stickers: the first one, and with two or more a toggle that shows up to six and tells
 * [onExpandedChange] the new state. A sticker's tap goes to its own onClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StickerHeader(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    stickers: ImmutableList<StickerPlp>,
    onExpandedChange: (Boolean) -> Unit = {},
) {
    if (stickers.isEmpty()) return
    val expanded = remember(stickers) { mutableStateOf(false) }
    FlowRow(modifier = modifier) {
        stickers.take(if (expanded.value) 6 else 1).forEach { sticker ->
            Text(
                text = sticker.title,
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(onClick = StickerHeaderNewOnClick(sticker))
                    .background(Color(android.graphics.Color.parseColor(sticker.backgroundColor)))
                    .padding(contentPadding),
                style = PDSTheme.typography.next.micro,
                color = Color(android.graphics.Color.parseColor(sticker.textColor)),
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        if (stickers.size > 1) {
            Text(
                text = if (expanded.value) "−" else "+",
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(PDSTheme.colors.figure.primary)
                    .clickable(onClick = StickerHeaderNewToggle1(expanded, onExpandedChange))
                    .padding(contentPadding)
                    .testTag("sticker_expand"),
                style = PDSTheme.typography.next.micro,
            )
        }
    }
}

/** The large Airba card's sticker header: shimmering while the card loads. */
@Composable
fun StickerHeader(onAction: (Boolean) -> Unit, stickers: ImmutableList<StickerPlp>, contentPadding: PaddingValues, modifier: Modifier, isSelected: Boolean) =
    StickerHeader(contentPadding, modifier.shimmer(isSelected), stickers, onAction)

/** The horizontal card's sticker header: shimmering while the card loads, telling when it expands. */
@Composable
fun StickerHeader(contentPadding: PaddingValues, modifier: Modifier, stickers: ImmutableList<StickerPlp>, isLoading: Boolean, isSelected: (Boolean) -> Unit) =
    StickerHeader(contentPadding, modifier.shimmer(isLoading), stickers, isSelected)
