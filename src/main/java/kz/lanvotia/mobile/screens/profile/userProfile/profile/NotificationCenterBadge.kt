/*
 * Draws the notification bell icon. When count is non-zero, it also overlays a 16 dp circular
 * badge at the top-right corner. Counts from 1 to 9 appear as digits, and larger counts use the
 * largerThan9 string resource. Colors and typography come from the pds theme accessors.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import pds.theme.getColors
import pds.theme.getTypography

class NotificationCenterBadge(
    private val count: Int,
    private val fragment: ProfileFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Box stacks its children in order, so the badge, drawn second, sits on top of the bell
        // image.
        Box(Modifier) {
            Image(
                painter = painterResource(id = R.drawable.ic_notifications_bell),
                modifier = Modifier.padding(4.dp),
                contentDescription = "Notification bell"
            )
            // Zero hides the badge entirely. Any other value shows it, including a negative one,
            // which is rendered as its digits, so -2 shows "-2".
            if (count != 0) {
                // Counts above 9 are shown with a shortened label
                val label = if (count > 9) {
                    stringResource(id = R.string.largerThan9)
                } else {
                    // For example, a count of 5 gives the label "5", while 12 takes the string
                    // resource instead.
                    count.toString()
                }
                // Aligned to the outer Box's top-right corner over the bell, as a circle filled
                // with the theme's badge background color.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                        .background(
                            color = getColors().background().badge,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Text's own Center alignment overrides the Box's TopStart
                    // contentAlignment, so the label sits centred in the circle.
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = label,
                        color = getColors().onBackground().badge,
                        style = getTypography().regular.caption
                    )
                }
            }
        }
    }
}
