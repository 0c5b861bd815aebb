/*
 * Shows saved receivers as a vertically scrolling list of cards, each giving a receiver's full
 * name and formatted phone number. Receivers builds the lazy list and sends a tap on a card to the
 * caller's callback with that list entry. ReceiverItem draws one card whose surface can be dragged
 * left by up to 100 dp and settles either at rest or fully shifted. Each card keeps its swipe
 * position in remembered state, so the position lasts only while that card stays composed.
 */
package kz.lanvotia.superapp.profile.address.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import jf0.PhoneFormatter
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import pe0.AddressItem
import pe0.SavedReceiver
import androidx.compose.material.FractionalThreshold
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Receivers(
    receivers: ImmutableList<SavedReceiver>,
    onReceiverClick: (AddressItem) -> Unit,
    modifier: Modifier = Modifier
) = LazyColumn(
    modifier = modifier,
    contentPadding = PaddingValues(
        top = 32.dp,
        bottom = 120.dp
    ),
    verticalArrangement = Arrangement.spacedBy(16.dp)
) {
    // Entries are addressed by index only, so receivers[it] reads the entry at that position in
    // the current list.
    items(receivers.size) {
        // The click lambda reads receivers[it] when the tap happens, passing the tapped entry to
        // onReceiverClick.
        ReceiverItem(
            receiver = receivers[it],
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .clickable { onReceiverClick(receivers[it]) }
                .animateItemPlacement()
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReceiverItem(receiver: SavedReceiver, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // State 0 is the resting anchor, so every card starts unshifted.
        val swipeState = rememberSwipeableState(0)
        val width = with(LocalDensity.current) { 100.dp.toPx() }
        // Anchors map pixel offsets to states: 0f is state 0 and -width is state 1, negative
        // meaning leftward. At density 2.625, width is 262.5 px.
        val anchors = mapOf(
            0f to 0, -width to 1
        )

        // FractionalThreshold(0.1f) snaps a released drag to the other anchor once it passes 10%
        // of the gap, about 10 dp. The offset moves the surface by the current swipe offset,
        // rounded to whole pixels, and leaves it unchanged vertically.
        Surface(
            modifier = Modifier
                .swipeable(
                    state = swipeState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.1f) }
                )
                .offset { IntOffset(swipeState.offset.value.roundToInt(), 0) },
            shape = RoundedCornerShape(40.dp),
            color = PDSTheme.colors.background.surface
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .padding(start = 24.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all row width left after padding.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Null names become empty strings, so a receiver with neither name shows a
                    // single space.
                    PdsText(
                        text = "${receiver.firstName.orEmpty()} ${receiver.lastName.orEmpty()}",
                        color = PDSTheme.colors.text.primary,
                        maxLines = 1,
                        style = PDSTheme.typography.bold.body
                    )
                    PdsText(
                        text = PhoneFormatter.format(receiver.phone),
                        color = PDSTheme.colors.text.primary,
                        maxLines = 1,
                        style = PDSTheme.typography.bold.body
                    )
                }
            }
        }
    }
}
