package kz.lanvotia.cart.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import formatting.PriceFormatter
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.cart.ui.CartNewViewModel
import resources.R
import ui.cart.CartCreditInfoUI

/** The cart page's title for a signed-in user. */
@Composable
fun CartHeader(paddingValues: PaddingValues) {
    PdsText(
        text = stringResource(R.string.cart),
        modifier = Modifier.padding(paddingValues),
        color = PDSTheme.colors.textColors.textMain,
        style = PDSTheme.typography.headings.h700
    )
}

/** The empty cart's card: its title, shopping from the main page, and signing in. */
@Composable
fun ItemCardEmpty(
    title: String,
    onClickIfNotAuthenticated: () -> Unit,
    loginClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        PdsText(text = title, color = PDSTheme.colors.textColors.textMain, style = PDSTheme.typography.headings.h700)
        PDSButton(text = stringResource(R.string.go_to_shopping), modifier = Modifier.fillMaxWidth(), onClick = onClickIfNotAuthenticated)
        PDSButton(
            text = stringResource(R.string.login_with_sms),
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.TERTIARY,
            onClick = loginClicked
        )
    }
}

/** The cascade's row, while the cart holds a cascade; a tap opens its info. */
@Composable
fun ItemCascade(
    isVisible: StateFlow<Boolean>,
    onOpenCascadeInfoBottomSheet: () -> Unit,
) {
    val visible by isVisible.collectAsState()
    if (!visible) return
    PdsText(
        text = stringResource(R.string.cascade_title),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpenCascadeInfoBottomSheet)
            .padding(16.dp),
        color = PDSTheme.colors.textColors.textMain,
        style = PDSTheme.typography.paragraph.mediumRegular
    )
}

/** The summary's credit rows: the monthly payment of a loan and of an installment plan, with their months. */
@Composable
fun ItemCartCreditContainer(credit: CartCreditInfoUI?) {
    if (credit == null) return
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        PdsText(
            text = "${stringResource(R.string.credit_loans)}: ${PriceFormatter.format(credit.creditMonthlyPayment)} × ${credit.creditMonth}",
            color = PDSTheme.colors.textColors.textSecondary,
            style = PDSTheme.typography.paragraph.mediumRegular
        )
        PdsText(
            text = "${stringResource(R.string.installment)}: ${PriceFormatter.format(credit.installmentMonthlyPayment)} × ${credit.installmentMonth}",
            color = PDSTheme.colors.textColors.textSecondary,
            style = PDSTheme.typography.paragraph.mediumRegular
        )
    }
}

/** The cart's footer: the total of the selected lines, what they save, and the checkout button. */
@Composable
fun ItemCartFooter(
    totalPrice: Int,
    economyPrice: Int,
    cartType: CartNewViewModel.CartType,
    action: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        PdsText(
            text = "${stringResource(R.string.total)}: ${PriceFormatter.format(totalPrice)}",
            color = PDSTheme.colors.textColors.textMain,
            style = PDSTheme.typography.headings.h700
        )
        if (economyPrice != 0) {
            PdsText(
                text = "${stringResource(R.string.cart_summary_discount_title)}: ${PriceFormatter.format(economyPrice)}",
                color = PDSTheme.colors.textColors.textSecondary,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
        PDSButton(text = stringResource(R.string.making_an_order), modifier = Modifier.fillMaxWidth(), onClick = action)
    }
}

/** A line's sticker: its text on its own background colour. */
@Composable
fun ItemSticker(
    modifier: Modifier = Modifier,
    content: String,
    textColor: Color,
    bgColor: Color,
) {
    PdsText(
        text = content,
        modifier = modifier
            .background(bgColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = textColor,
        style = PDSTheme.typography.paragraph.mediumRegular
    )
}
