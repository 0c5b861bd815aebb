/*
 * Renders a wrapping row of coloured sticker labels with a plus/minus toggle that switches between
 * showing the first sticker and showing up to six. The expanded flag lives in remembered local
 * state seeded from the expanded parameter. Each toggle click reports the new value through
 * clickIsExpand and then flips that state, which recomposes the row with more or fewer stickers.
 * Taps on a label go to that sticker's own onClickAction.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.dp
import iconset.minusIcon
import iconset.plusIcon
import iconstyle.IconTint
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import sticker.Sticker

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PDSStickerHeader(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    stickerList: ImmutableList<Sticker>,
    shimmer: Boolean = false,
    expanded: Boolean = false,
    clickIsExpand: (Boolean) -> Unit
) {
    // An empty list emits nothing at all, not even the toggle icon.
    if(stickerList.isEmpty()) return
    // Keyed on the list instance, so a new list recomputes the count; it only decides whether the
    // toggle appears.
    val size =
        remember(key1 = stickerList) {
            mutableIntStateOf(
                value = stickerList.size
            )
        }
    // Not keyed, so expanded seeds the state only on first composition; later changes to the
    // parameter are ignored.
    val expandedState = remember {
        mutableStateOf(
            value = expanded
        )
    }
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The 32dp end padding keeps labels clear of the trailing area.
            FlowRow(modifier = Modifier.padding(end = 32.dp)) {
                // Collapsed: only the first sticker; expanded: at most six
                val newStickerList = stickerList.take(if (expandedState.value) stickerList.take(6).size else 1)
                // Stickers with a blank title or colour are skipped along with their spacer, so a
                // blank first sticker leaves the collapsed row showing only the toggle.
                newStickerList.forEachIndexed { _, sticker ->
                    if (sticker.title.isNotBlank() && sticker.backgroundColor.isNotBlank() && sticker.textColor.isNotBlank()) {
                        Row {
                            // parseColor throws IllegalArgumentException on a string it cannot
                            // parse, so both colour fields must be in a form it accepts, such as
                            // #RRGGBB. Clip comes before clickable and background so the ripple
                            // and fill are rounded, and contentPadding comes after background so
                            // the fill surrounds the text.
                            Text(
                                text = sticker.title,
                                modifier = Modifier
                                    .padding(bottom = 4.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable {
                                        // A null onClickAction leaves the label clickable but
                                        // doing nothing.
                                        sticker.onClickAction?.invoke(sticker)
                                    }
                                    .background(Color(android.graphics.Color.parseColor(sticker.backgroundColor)))
                                    .padding(contentPadding)
                                    .shimmer(shimmer),
                                style = PDSTheme.typography.next.micro.copy(baselineShift = BaselineShift(0f)),
                                color = Color(android.graphics.Color.parseColor(sticker.textColor))
                            )
                        }
                        // Gives a 4dp horizontal gap; the 4dp bottom padding on the text spaces
                        // wrapped lines.
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }
                // With one sticker there is nothing to reveal, so no toggle is drawn.
                if (size.intValue > 1 ) {
                    if (!expandedState.value) {
                        PdsIcon(
                            icon = plusIcon,
                            tint = IconTint.primary,
                            size =  IconSize.s16,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(PDSTheme.colors.figure.primary)
                                .padding(2.dp)
                                .clickable {
                                    // The callback gets the new value before local state flips;
                                    // for example, a click while collapsed passes true.
                                    clickIsExpand.invoke(!expandedState.value)
                                    expandedState.value = !expandedState.value
                                }
                                .testTag("sticker_expand")
                        )
                    }
                    // Exactly one of the plus and minus icons shows at a time, and both handlers
                    // invert the same state.
                    if (expandedState.value) {
                        PdsIcon(
                            icon = minusIcon,
                            tint = IconTint.primary,
                            size =  IconSize.s16,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(PDSTheme.colors.figure.primary)
                                .padding(2.dp)
                                .clickable {
                                    clickIsExpand.invoke(!expandedState.value)
                                    expandedState.value = !expandedState.value
                                }
                        )
                    }
                }
            }
        }
    }
}
