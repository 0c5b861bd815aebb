/*
 * Draws an optional view counter and an optional video button inside a caller's ConstraintLayout.
 * ViewCountAndVideoButton is the entry point and decides which of the two appear. Both attach to
 * references in the shared ConstraintRefs, so the caller must create those references in the same
 * ConstraintLayoutScope. When hasVideo is set, the counter's top links to the bottom of
 * refs.video, and its bottom padding grows from 16 to 52 dp.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import pdprefs.ConstraintRefs
import pdsicons.PdsIcons
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.eye.Eye
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.eye.Linear
import kz.lanvotia.mobile.util.priceFormat

@Composable
fun VideoButton(scope: ConstraintLayoutScope, refs: ConstraintRefs, onVideoClicked: (Int) -> Unit, index: Int) {
    with(scope) {
        // The remembered source keeps one interaction source across recompositions; with
        // indication null, taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on the callback and the index, so the click lambda is recreated only when either
        // changes, e.g. when the page index moves from 2 to 3.
        val onClick = remember(onVideoClicked, index) {
            {
                onVideoClicked(index)
            }
        }
        Row(
            modifier = Modifier
                .constrainAs(refs.icon) {
                    // Anchors the row to the parent's bottom-start corner.
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                .padding(0.dp, 0.dp, 0.dp, 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.video_small),
                contentDescription = "video"
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.video),
                color = PDSTheme.colors.text.primary,
                style = PDSTheme.typography.regular.button
            )
        }
    }
}

@Composable
fun ViewCount(
    scope: ConstraintLayoutScope,
    refs: ConstraintRefs,
    hasVideo: Boolean,
    count: Int?
) {
    with(scope) {
        Row(
            modifier = Modifier
                .constrainAs(refs.count) {
                    start.linkTo(parent.start)
                    // With a video the counter hangs below refs.video; without one it sits on the
                    // parent's bottom instead.
                    if (hasVideo) {
                        top.linkTo(refs.video.bottom)
                    } else {
                        bottom.linkTo(parent.bottom)
                    }
                }
                .padding(0.dp, 0.dp, 0.dp, if (hasVideo) 52.dp else 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(
                PdsIcons.Eye.Linear,
                size = IconSize.s16,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = priceFormat(count, false),
                color = PDSTheme.colors.text.primary,
                style = PDSTheme.typography.regular.button
            )
        }
    }
}

@Composable
fun ViewCountAndVideoButton(
    scope: ConstraintLayoutScope,
    refs: ConstraintRefs,
    hasVideo: Boolean,
    onVideoClicked: (Int) -> Unit,
    index: Int,
    count: Int?
) {
    // A null, zero or negative count hides the counter, so a count of 0 shows nothing and a count
    // of 12 shows it.
    if (count != null) {
        if (count > 0) {
            ViewCount(scope, refs, hasVideo, count)
        }
    }
    // The button's visibility depends only on hasVideo and not on the count.
    if (hasVideo) {
        VideoButton(scope, refs, onVideoClicked, index)
    }
}
