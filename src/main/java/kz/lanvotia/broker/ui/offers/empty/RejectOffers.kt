/*
 * Shows a modal bottom sheet that lists offers which were rejected or got no response. The sheet
 * has a close icon in the header and a close button in the footer, and both hide it through the
 * same coroutine scope that is also handed to BottomSheet. RejectOffers builds the header, the
 * footer and a lazy list, and passes each BrokerReject to RejectItem. RejectItem uses
 * ConstraintLayout to place the logo, the bank name, a status line and, when there is one, a
 * highlighted note card.
 */
package kz.lanvotia.broker.ui.offers.empty

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.elberio.cards.PdsCard
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.cart.ui.components.BottomSheetTopLine
import kz.lanvotia.mobile.R as MobileR
import kz.lanvotia.mobile.broker.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSTextImage
import app.broker.model.BrokerReject

/**
 * The scope defaults to rememberCoroutineScope, so it is kept across recompositions and cancelled
 * when this composable leaves composition. A caller can pass its own scope so that the sheet and
 * its owner share one.
 */
@Composable
fun RejectOffers(
    offers: ImmutableList<BrokerReject>,
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    BottomSheet(
        sheetState = sheetState,
        header = {
            BottomSheetTopLine {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The header title uses the same timeout string that RejectItem shows for
                    // offers with no response.
                    Text(
                        text = stringResource(MobileR.string.checkout_offers_state_none_timeout),
                        color = PDSTheme.colors.text.secondary,
                        style = PDSTheme.typography.bold.large
                    )
                    Image(
                        painter = painterResource(id = MobileR.drawable.ic_close_gray),
                        contentDescription = "",
                        modifier = Modifier.clickable {
                            // hide() suspends while the sheet animates closed, so it has to run in
                            // a coroutine and cannot be called directly from the click lambda.
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                    )
                }
            }
        },
        footer = {
            PDSButton(
                onClick = {
                    scope.launch {
                        // The footer button closes the sheet exactly as the header icon does, so
                        // the two ways of closing behave the same.
                        sheetState.hide()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(MobileR.string.button_close),
                size = ButtonSize.L,
                style = ButtonStyle.OUTLINE,
                state = ButtonState.Enabled
            )
        },
        scope = scope,
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each offer gets one entry. An empty list leaves only the header and footer
                // visible. No key is given, so entries are identified by their position.
                items(offers) { offer ->
                    RejectItem(offer = offer)
                    // spacedBy already puts 16dp between entries. This Spacer adds space inside
                    // each entry before its divider, so a divider follows every entry, the last
                    // one included.
                    Spacer(Modifier.padding(top = 16.dp))
                    Divider()
                }
            }
        }
    )
}

@Composable
fun RejectItem(offer: BrokerReject) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // All four references are created on every call, but defaults is only constrained when the
        // note card is shown.
        val (logo, bank, stateTitle, defaults) = createRefs()
        AsyncImage(
            model = offer.logo,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .constrainAs(logo) {
                    // The logo is pinned to the top-start corner and is the anchor for every other
                    // element.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )
        Text(
            text = offer.bank,
            modifier = Modifier.constrainAs(bank) {
                // The bank name sits 8dp below the logo and is centred on the logo's horizontal
                // span.
                top.linkTo(logo.bottom, 8.dp)
                start.linkTo(logo.start)
                end.linkTo(logo.end)
            },
            color = PDSTheme.colors.text.primary,
            style = PDSTheme.typography.bold.large
        )
        // notResponse selects both the icon and the text. When it is true, there is no icon and
        // the timeout text is shown. When it is false, the reject icon and the rejected text are
        // shown.
        PDSTextImage(
            icon = if (offer.notResponse) null else R.drawable.ic_credit_limit_reject,
            text = if (offer.notResponse) {
                stringResource(MobileR.string.checkout_offers_state_none_timeout)
            } else {
                stringResource(MobileR.string.checkout_offers_state_rejected)
            },
            color = PDSTheme.colors.text.tertiary,
            style = PDSTheme.typography.bold.small,
            modifier = Modifier.constrainAs(stateTitle) {
                // The status line is anchored to the layout's bottom and centred under the bank
                // name.
                bottom.linkTo(parent.bottom)
                start.linkTo(bank.start)
                end.linkTo(bank.end)
            }
        )
        // The note card appears only when stateTitle contains a non-whitespace character, so an
        // empty or whitespace-only title such as "  " hides the whole card.
        if (offer.stateTitle.isNotBlank()) {
            PdsCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(defaults) {
                        // Only the card's start is constrained, to 8dp after the logo's end, so
                        // the logo and the card sit side by side.
                        start.linkTo(logo.end, 8.dp)
                    },
                shape = RoundedCornerShape(8.dp),
                backgroundColor = PDSTheme.colors.text.background,
                content = {
                    Row(
                        modifier = Modifier.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Blend-mode filters exist only from Android Q, older devices use PorterDuff
                        val tintView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // SRC_IN keeps the icon's alpha shape and replaces its colour with the
                            // error colour. The older branch uses the same mode through
                            // PorterDuff.
                            BlendModeColorFilter(
                                PDSTheme.colors.text.error.toArgb(),
                                BlendMode.SRC_IN
                            )
                        } else {
                            PorterDuffColorFilter(
                                PDSTheme.colors.text.error.toArgb(),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        // asComposeColorFilter wraps whichever platform filter was chosen, so this
                        // Image does not depend on the API level.
                        Image(
                            painter = painterResource(id = MobileR.drawable.ic_info),
                            contentDescription = null,
                            colorFilter = tintView.asComposeColorFilter()
                        )
                        Spacer(Modifier.size(8.dp))
                        Text(
                            text = offer.stateTitle,
                            color = PDSTheme.colors.text.primary,
                            style = PDSTheme.typography.regular.small
                        )
                    }
                }
            )
        }
    }
}
