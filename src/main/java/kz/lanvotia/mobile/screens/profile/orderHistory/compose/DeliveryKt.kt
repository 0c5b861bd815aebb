/*
 * Draws a delivery card with an icon, a title and, when a url is given, a tappable tracking row
 * that opens that url through an ACTION_VIEW intent. DeliveryContainer is the shared building
 * block. expressDeliveryTracking places it into the delivery view of an order details binding
 * through setPDSContent and passes its url straight through. A null or blank url hides the
 * tracking row, leaving only the icon and title.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.databinding.OrdersDetailsFragmentBinding as CartDetailsBinding
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * icon and title are resource ids that are resolved during composition. url only decides whether
 * the tracking row exists and where a tap leads.
 */
@Composable
fun DeliveryContainer(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    url: String?,
) {
    // The context is read here, during composition, because the click handler runs later outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current

    // Modifier order layers two backgrounds. The primary color fills the whole row, 8dp of
    // vertical padding then insets it, and the secondary color fills the inner area, which gets
    // 16dp horizontal and 12dp vertical content padding. The result is a primary-colored 8dp strip
    // above and below the secondary card.
    Row(
            modifier = Modifier.fillMaxWidth()
                .background(PDSTheme.colors.background.primary)
                .padding(vertical = 8.dp)
                .background(PDSTheme.colors.background.secondary)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is always drawn at a fixed 64dp square, whatever the drawable's own size.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(64.dp)
            )
            // weight(1f) gives the text column all the width left after the icon, with a 16dp gap
            // between them.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
            ) {
                PdsText(
                    text = stringResource(title),
                    modifier = Modifier,
                    color = PDSTheme.colors.text.primary,
                    style = PDSTheme.typography.body.medium
                )
                // A url that is null, empty or only whitespace skips the whole tracking row, so no
                // clickable area is shown.
                if (!url.isNullOrBlank()) {
                    Row(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .clickable(onClick = {
                                // Opens the tracking link in an external app
                                if (!url.isNullOrBlank()) {
                                    // The url is parsed without any checks, and the system chooses
                                    // which installed app handles it based on its scheme.
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url)
                                    )
                                    // startActivity throws when no app can handle the intent.
                                    // Catching the exception keeps a tap from crashing the screen,
                                    // and the error is only printed to the stack trace.
                                    try {
                                        context.startActivity(intent)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PdsText(
                            modifier = Modifier,
                            text = stringResource(R.string.order_tracking),
                            color = PDSTheme.colors.accent.primary,
                            style = PDSTheme.typography.caption.medium
                        )
                        Image(
                            modifier = Modifier.padding(start = 4.dp),
                            painter = painterResource(id = R.drawable.ic_arrow),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
 }

/**
 * Renders the card into the binding's delivery view with a fixed icon and title. The given url
 * decides whether the tracking row is shown.
 */
fun CartDetailsBinding.expressDeliveryTracking(url: String?) {
    delivery.setPDSContent {
        DeliveryContainer(R.drawable.ic_yandex_go, R.string.yandex_go_delivery_tracking, url)
    }
}
