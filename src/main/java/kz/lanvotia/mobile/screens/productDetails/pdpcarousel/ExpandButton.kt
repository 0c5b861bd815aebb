/*
 * Draws a tappable row with an accent-coloured expand label, a 4 dp gap and an expand icon. The
 * row sits in a ConstraintLayout at the top of the parent, between the pager's end edge and the
 * parent's end edge. A tap calls onImageClicked and shows no ripple. The expanded flag moves the
 * 16 dp padding from the bottom to the top.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
fun ExpandButton(
    scope: ConstraintLayoutScope,
    horizontalPager: ConstrainedLayoutReference,
    expandButton: ConstrainedLayoutReference,
    onImageClicked: () -> Unit,
    expanded: Boolean,
) {
    // with(scope) is needed because constrainAs is only available inside ConstraintLayoutScope.
    // The remembered MutableInteractionSource keeps the same source across recompositions.
    Row(modifier = with(scope) {
        Modifier.constrainAs(expandButton) {
            // Because both horizontal edges are linked, ConstraintLayout centres the row in the
            // gap between the pager's end and the parent's end.
            start.linkTo(horizontalPager.end)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
        .clickable(
            onClick = onImageClicked, indication = null, interactionSource = remember { MutableInteractionSource() }
        )
        .padding(bottom = if (expanded) 0.dp else 16.dp, top = if (expanded) 16.dp else 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.expand),
            color = PDSTheme.colors.text().accent,
            style = PDSTheme.typography.label.medium
        )
        Spacer(modifier = Modifier.size(4.dp))
        Image(
            painterResource(id = R.drawable.ic_expand_button),
            contentDescription = null
        )
    }
}
