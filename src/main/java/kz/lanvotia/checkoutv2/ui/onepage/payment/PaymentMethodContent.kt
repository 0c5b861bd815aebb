/*
 * Draws one payment-method row with ConstraintLayout: an icon at the left, the name and an
 * optional description beside it, and a radio button at the right. A row counts as selected when
 * code equals selectedCode. That test and payment.isEnabled choose the colours of the icon and
 * name and the radio button's state, and tapping the radio button calls onClick.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.payment.model2.PaymentAdapterModelUi
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.Size
import pds.theme.getColors
import pds.theme.getTypography

@Composable
internal fun PaymentMethodContent(
    payment: PaymentAdapterModelUi,
    code: String,
    selectedCode: String,
    showDescription: Boolean,
    onClick: () -> Unit,
) {
    ConstraintLayout {
        // All four references are created even when the description is hidden, so tvFrom can be
        // left with no composable attached.
        val (iconPayment, tvTitle, tvFrom, aCheckbox) = createRefs()

        Icon(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .constrainAs(iconPayment) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            painter = painterResource(id = payment.image ?: R.drawable.bank),
            contentDescription = "",
            tint = if (payment.isEnabled) {
                if (code == selectedCode) {
                    PDSTheme.colors.brand.main
                } else {
                    PDSTheme.colors.neutral.strong
                }
            } else {
                PDSTheme.colors.neutral.main
            },

            )
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp)
                .constrainAs(tvTitle) {
                    // With no description, the top and bottom are both bound to the radio button,
                    // which centres the title vertically against it.
                    top.linkTo(aCheckbox.top)
                    end.linkTo(aCheckbox.start)
                    start.linkTo(iconPayment.end)

                    // With a description the title sits above it
                    if (showDescription) {
                        bottom.linkTo(tvFrom.top)
                    } else {
                        bottom.linkTo(aCheckbox.bottom)
                    }
                },
            text = payment.name,
            style = getTypography().body.medium,
            color = if (code == selectedCode) {
                PDSTheme.colors.brand.main
            } else if (payment.isEnabled) {
                PDSTheme.colors.neutral.strong
            } else {
                PDSTheme.colors.neutral.main
            },
        )

        if (showDescription) {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .constrainAs(tvFrom) {
                        // Its 16dp start padding matches the title's, so both lines begin at the
                        // same x after the icon.
                        top.linkTo(tvTitle.bottom)
                        start.linkTo(iconPayment.end)
                    },
                text = payment.description,
                style = getTypography().body.small,
                color = getColors().neutral.secondary,
            )
        }
        PDSRadioButton(
            modifier = Modifier
                .padding(end = 16.dp)
                .constrainAs(aCheckbox) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            size = Size.L,
            state = PDSRadioButtonState(
                payment.isEnabled,
                code == selectedCode,
            ),
            onClick = { onClick() },
        )
    }
}
