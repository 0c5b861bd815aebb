/*
 * Draws the root screen's header as composable content. A top row holds a clickable location
 * label, a centred image and, on the right, either notification and profile icons or a sign-in
 * pill. A second row holds a stories icon and a search field. Location, login and unread flags
 * come from the fragment's view model through collectAsState, so a new value recomposes the part
 * that reads it. Each click target gets a small handler object built from the same fragment.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import pdstheme.colors
import pdstheme.typography

internal class RootContentLambda(
    private val fragment: RootFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The view model is looked up from the fragment at every composition rather than stored.
        val viewModel = fragment.viewModel

        // The 8dp horizontal padding here also adds to the second row's own padding further down.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp)
        ) {
            // fillMaxWidth gives the weighted children below a fixed width to share.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Collected inside this row's scope, so a location change recomposes the top row.
                val location by viewModel.location.collectAsState()

                // This side and the right-hand Row both use weight(1f), so they split the width
                // left over after the centre image. For example, with 344dp free and a 40dp image
                // plus 8dp padding, each side gets 148dp, which keeps the image centred whatever
                // the location text length.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickableDebounce(
                            onClick = RootContentSheet(
                                fragment = fragment,
                            ),
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The tint is a fixed colour, not a theme colour, so it does not follow the
                    // palette.
                    Image(
                        painter = painterResource(id = R.drawable.ic_location),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Color(0xFF292D32)),
                    )
                    // Truncated to one line with an ellipsis, so a long address cannot grow past
                    // the weighted half it was given.
                    PdsText(
                        text = location,
                        style = typography.label.regular,
                        color = colors.palette().primary,
                        modifier = Modifier.padding(start = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_super_app_eco_system_main),
                    contentDescription = null,
                    modifier = Modifier
                        .alignByBaseline()
                        .padding(horizontal = 4.dp),
                )

                // End arrangement pins the icons or sign-in pill to the right edge of the
                // right-hand half.
                Row(
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier.weight(1f),
                ) {
                    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
                    val hasUnreadNotifications by viewModel.hasUnreadNotifications.collectAsState()

                    // Logged-in users see two icons; anyone else sees only the sign-in pill.
                    if (isLoggedIn) {
                        // The unread flag drives this icon's badge.
                        fragment.renderNotificationIcon(
                            hasNotification = hasUnreadNotifications,
                            icon = R.drawable.ic_super_app_notification,
                            onClickLambda = RootContentSuperAppNotification(
                                fragment = fragment,
                            ),
                        )

                        // The badge shows when the profile is not complete. The profile is read
                        // directly instead of being collected as state, so its value is only
                        // re-read when this block recomposes.
                        fragment.renderNotificationIcon(
                            hasNotification = !fragment.viewModel.profile.isComplete(),
                            icon = R.drawable.ic_auth_account_super_app,
                            onClickLambda = RootContentProfile(
                                fragment = fragment,
                            ),
                        )
                    } else {
                        // clip comes before background and clickableDebounce, so both the fill and
                        // the touch area are confined to the rounded shape.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(64))
                                .background(colors.palette().primary)
                                .clickableDebounce(
                                    onClick = RootContentUnauthorized(
                                        fragment = fragment,
                                    ),
                                ),
                        ) {
                            PdsText(
                                text = stringResource(id = R.string.common_signin_button_text),
                                style = typography.label.semiBold,
                                color = colors.palette().inverse,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            )
                        }
                    }
                }
            }

            // The 8dp padding here adds to the column's 8dp, insetting this row by 16dp from the
            // screen edges in total.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 8.dp),
            ) {
                Box(
                    modifier = Modifier.clickableDebounce(
                        onClick = RootContentStories(
                            fragment = fragment,
                        ),
                    ),
                ) {
                    // Fixed at 44dp, slightly smaller than the 48dp search field beside it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_super_app_stories),
                        contentDescription = null,
                        modifier = Modifier
                            .size(44.dp)
                    )
                }
                // Modifier order matters here. background and clickableDebounce come before
                // padding, so the whole 48dp rounded area is tappable and the 16dp/12dp padding
                // sits inside it.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .height(48.dp)
                        .background(colors.palette().secondaryBackground, RoundedCornerShape(12.dp))
                        .clickableDebounce(
                            onClick = RootContentSearch(
                                fragment = fragment,
                            ),
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    // weight(1f) lets the hint text take the free space and pushes the search icon
                    // to the end.
                    PdsText(
                        text = stringResource(id = R.string.search_products),
                        style = typography.body.regular,
                        color = colors.palette().primary,
                        modifier = Modifier.weight(1f),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_new),
                        colorFilter = ColorFilter.tint(colors.palette().primary),
                        modifier = Modifier,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
