/*
 * Renders a payment-method picker in Jetpack Compose: a caller-supplied header, then a titled
 * section holding one selectable card, a divider and a continue button. The chosen PaymentType
 * lives in remembered state that starts as Broker. Tapping the card or its radio button writes
 * Broker into that state, and each recomposition rebuilds the card's radio state from the stored
 * value. The selection reaches the caller only when the continue button is pressed, which passes
 * the current value to onPaymentTypeChanged.
 */
package kz.lanvotia.mobile.broker.screens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.elberio.cards.PdsCard
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.rememberPDSRadioButtonState
import theme.getColors
import theme.getTypography

/**
 * Draws one selectable row. Selection is owned by the caller: the row click and the radio click
 * both just invoke onCardClick and never touch state here, so the default state only changes if
 * something else changes it.
 */
@Composable
private fun ItemCard(
    title: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    state: PDSRadioButtonState = rememberPDSRadioButtonState(),
    onCardClick: () -> Unit
) {
    PdsCard(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, PDSTheme.colors.neutral.border),
        elevation = 0.dp,
    ) {
        // One colour drives both the icon tint and the title, so the whole row switches to the
        // accent colour when selected.
        val textColor =  if (state.selected) {
            PDSTheme.colors.accent.main
        } else {
            PDSTheme.colors.neutral.textPrimary
        }

        // clickable comes before padding, so the tappable area includes the 16dp inner padding,
        // not just the content.
        ConstraintLayout(
            modifier = Modifier
                .clickable { onCardClick() }
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            // priceRef is the slot used by the radio button.
            val (iconRef, titleRef, priceRef) = createRefs()
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.constrainAs(iconRef) {
                    start.linkTo(
                        parent.start,
                    )
                    top.linkTo(
                        parent.top,
                    )
                    bottom.linkTo(parent.bottom)
                },
                colorFilter = ColorFilter.tint(textColor),
            )
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .constrainAs(titleRef) {
                        start.linkTo(
                            iconRef.end,
                        )
                        top.linkTo(
                            parent.top,
                        )
                        bottom.linkTo(parent.bottom)
                        // Title and radio button link to each other, forming a horizontal chain
                        // between the icon and the parent's end.
                        end.linkTo(priceRef.start)
                    },
                color = textColor,
                style = PDSTheme.typography.bold.medium,
            )

            // The radio button reports clicks through the same callback as the row, so both paths
            // lead to one state update.
            PDSRadioButton(
                onClick = {
                    onCardClick.invoke()
                },
                state = state,
                size = Size.L,
                modifier = Modifier
                    .constrainAs(priceRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(titleRef.end)
                    },
            )
        }
    }
}


@Composable
internal fun ChoosePaymentTypeScreen(
    content: @Composable () -> Unit,
    onPaymentTypeChanged: (PaymentType) -> Unit
) {
    Column(
        modifier = Modifier
            .background(getColors().background.primary),
    ) {
        // remember keeps the selection across recompositions, but it is reset whenever this
        // composable leaves and re-enters the composition.
        val paymentTypeState = remember {
            mutableStateOf<PaymentType>(PaymentType.Broker)
        }

        // The header content sits above the section, on the outer column's primary background.
        content()

        // The padding is applied before the background, so a 1dp strip of the outer primary colour
        // shows as a separator above this section.
        Column(
            modifier = Modifier
                .padding(top = 1.dp)
                .background(getColors().background.secondary)
        ) {
            Text(
                text = stringResource(R.string.payment_method_title),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = getColors().neutral.textPrimary,
                style = getTypography().title.large,
            )

            // A new PDSRadioButtonState is built on every recomposition from the stored value, so
            // the card's selected look always mirrors paymentTypeState rather than keeping state
            // of its own.
            ItemCard(
                title = stringResource(R.string.loan_or_installment),
                iconRes = R.drawable.ic_cart_payment_type_bank,
                modifier = Modifier.padding(top = 16.dp),
                state = PDSRadioButtonState(
                    selected = paymentTypeState.value == PaymentType.Broker
                ),
                onCardClick = remember {
                    {
                        // The handler is wrapped in remember, so the same lambda instance is
                        // passed on each recomposition.
                        paymentTypeState.value = PaymentType.Broker
                    }
                }
            )

            // 1dp divider line above the continue button.
            Spacer(
                Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .size(1.dp)
                    .background(getColors().background.primary)
            )

            // The state is read at click time, so the latest choice is sent. Because the button is
            // always Enabled and the state starts as Broker, pressing it always delivers a value.
            PDSButton(
                onClick = {
                    onPaymentTypeChanged(paymentTypeState.value)
                },
                style = ButtonStyle.ACCENT,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.button_continue),
                size = ButtonSize.XL,
                state = ButtonState.Enabled,
            )
        }
    }
}
