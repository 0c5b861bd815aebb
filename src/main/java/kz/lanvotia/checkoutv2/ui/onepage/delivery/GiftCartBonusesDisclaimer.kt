package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/** The gift cards' note: its payment-methods line and its bonuses line (the two rows of GiftCarts.kt, as text). */
@Composable
fun GiftCartBonusesDisclaimer() {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        PdsText(
            text = stringResource(R.string.gift_carts_payment_methods),
            style = PDSTheme.typography.regular.style,
            color = PDSTheme.colors.text.primary
        )
        PdsText(
            text = stringResource(R.string.gift_carts_bonuses),
            style = PDSTheme.typography.regular.style,
            color = PDSTheme.colors.text.primary
        )
    }
}
