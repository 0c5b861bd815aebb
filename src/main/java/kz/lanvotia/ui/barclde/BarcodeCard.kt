/*
 * Draws a rounded card for a barcode: the barcode image on top, an order text line, a live expiry
 * countdown, then an action row. A ConstraintLayout stacks the four pieces in one vertical column
 * by linking each piece's top to the one above and its bottom to the one below. Taps go to the
 * supplied AddressListener: the barcode calls onAddressAdded, refresh calls onAddressRemoved and
 * share calls onAddressUpdated. The refresh action and its separator appear only when the barcode
 * has a non-empty otp.
 */
package kz.lanvotia.ui.barclde

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import designsystem.R
import app.icons2.RefreshIcons.getRefreshLinear
import app.pds.icons.IconColor
import app.pds.icons.IconPainter
import app.pds.icons.IconStrokes
import app.profile.listener.AddressListener
import app.ui.components.BarcodeUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * contentPadding is applied outside the clip and background, so it spaces the card from its
 * surroundings. The inner 16.dp padding insets the content inside the card.
 */
@Composable
fun BarcodeCard(
    barcodeUi: BarcodeUi,
    barcodeEventHandler: AddressListener,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // height(IntrinsicSize.Max) sizes the card to its tallest measured content, so the chained
    // refs get a bounded parent to link against.
    ConstraintLayout(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(8.dp))
            .background(PDSTheme.colors.backgroundColors.light)
            .padding(16.dp)
    ) {
        // All four refs must be bound by constrainAs below. The countdown branch binds textRef in
        // both cases so the chain never loses a link.
        val (startIconRef, divider, textRef, endIconRef) = createRefs()

        BaseBarcodeLayer(
            barcodeUi.barcodeValue,
            Modifier
                .constrainAs(startIconRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(divider.top)
                    // fillToConstraints stretches the barcode between parent start and end instead
                    // of using its own width.
                    width = Dimension.fillToConstraints
                }
                .clickable {
                    // The barcode and its whole constrained area form one click target.
                    barcodeEventHandler.onAddressAdded(barcodeUi)
                }
        )
        // This text is bound to the ref named divider, so it sits between the barcode and the
        // countdown slot.
        PdsText(
            text = barcodeUi.getOrderSpannableText(),
            modifier = Modifier
                .constrainAs(divider) {
                    top.linkTo(startIconRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(textRef.top)
                }
                .padding(top = 16.dp),
            color = PDSTheme.colors.backgroundColors.white,
            style = PDSTheme.typography.regular.m
        )
        // expiresAt is turned into epoch millis. When it is null, millis is null and the lambda is
        // expected to receive a null timeLeft.
        CountDownTimerContent(
            millis = barcodeUi.expiresAt?.time,
            countDownTrigger = CountDownTrigger.EVERY_1_SECOND
        ) { timeLeft ->
            if (timeLeft == null || timeLeft < 1L) {
                // Keeps the timer slot in the layout once the countdown is over
                Spacer(
                    modifier = Modifier.constrainAs(textRef) {
                        // A null timeLeft or one below 1 (for example 0 at expiry) takes this
                        // branch. An empty Spacer stays in the slot so endIconRef still has
                        // textRef to link to.
                        top.linkTo(divider.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(endIconRef.top)
                    }
                )
            } else {
                // timeLeft is at least 1 here, so getExpireDateText always gets a positive value.
                PdsText(
                    text = barcodeUi.getExpireDateText(timeLeft),
                    modifier = Modifier.constrainAs(textRef) {
                        top.linkTo(divider.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(endIconRef.top)
                    },
                    color = PDSTheme.colors.backgroundColors.white,
                    style = PDSTheme.typography.regular.m
                )
            }
        }
        // IntrinsicSize.Max lets the fillMaxHeight separator below match the height of the taller
        // action.
        Row(
            modifier = Modifier
                .constrainAs(endIconRef) {
                    top.linkTo(textRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(top = 16.dp)
                .height(IntrinsicSize.Max)
        ) {
            // The result is computed once and reused for the visibility check and the share row's
            // arrangement.
            val isOtpNullOrEmpty = barcodeUi.otp.isNullOrEmpty()
            if (!isOtpNullOrEmpty) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // The refresh tap reports the same barcodeUi the card was built with.
                            barcodeEventHandler.onAddressRemoved(barcodeUi)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    renderIcon(
                        icon = IconStrokes.regular.getRefreshLinear(),
                        modifier = Modifier.size(20.dp),
                        color = IconColor.blue100
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    PdsText(
                        text = stringResource(R.string.refresh_code),
                        color = PDSTheme.colors.neutralColors.textBlack20,
                        style = PDSTheme.typography.regular.m
                    )
                }
                // This 1.dp separator appears only next to the refresh action. Its vertical
                // padding is applied after the background, so it does not shrink the painted line.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .background(PDSTheme.colors.backgroundColors.lighter)
                        .padding(vertical = 2.dp)
                )
            }
            // weight(1f) makes this row share the width equally with the refresh row when that row
            // exists. Otherwise it takes the full width, and SpaceEvenly with one child centers
            // it.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        barcodeEventHandler.onAddressUpdated(barcodeUi)
                    },
                horizontalArrangement = if (!isOtpNullOrEmpty) Arrangement.Center else Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The share icon comes from a drawable resource, while the refresh icon comes from
                // the icon set. Both are tinted blue100 at 20.dp.
                renderIcon(
                    icon = IconPainter(painterResource(R.drawable.ic_share)),
                    modifier = Modifier.size(20.dp),
                    color = IconColor.blue100
                )
                Spacer(modifier = Modifier.width(4.dp))
                PdsText(
                    text = stringResource(R.string.share),
                    color = PDSTheme.colors.neutralColors.textBlack20,
                    style = PDSTheme.typography.regular.m
                )
            }
        }
    }
}
