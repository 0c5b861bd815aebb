/*
 * Draws a full-width row on the surface background with a text label and a tinted right-arrow icon
 * at the end, and calls action on each tap.
 */
package kz.lanvotia.mobile.screens.profile.commonUi

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import pds.theme.getColors
import pds.theme.getTypography

@Composable
fun InitActionNextSimpleUi(
    text: String,
    action: () -> Unit,
) {
    // Clickable comes first, so the ripple and the tap area cover the whole row, padding included.
    // Background comes before padding, so the surface colour also fills the 16 dp by 12 dp inset.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { action() },
            )
            .background(
                color = getColors().backgrounds.surface,
                shape = RectangleShape,
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all the width left after the 16 dp icon, which keeps the icon
        // at the right edge. Long text wraps instead of pushing the icon out.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            text = text,
            color = getColors().foregrounds.text,
            style = getTypography().body.regular,
        )
        // A null contentDescription marks the arrow as decorative, so screen readers announce only
        // the text.
        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(R.drawable.ic_arrow_right_16),
            contentDescription = null,
            colorFilter = ColorFilter.tint(getColors().foregrounds.icon),
        )
    }
}
