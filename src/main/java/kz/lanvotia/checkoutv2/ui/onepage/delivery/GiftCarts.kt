/*
 * Draws the delivery block for a gift-card cart: an online icon beside a label with an SMS-code
 * line, then two icon-and-text rows for payment methods and bonuses. Each piece is a composable
 * lambda held in a top-level val. That lets it be called directly or passed as the icon and text
 * slots of PDSIconWithText, and GiftCartsBlock calls them in order.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pds.icons.IconColor
import pdsicons.PdsIcons
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.online.online
import androidx.compose.foundation.layout.Row
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSIconWithText
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * Only the first character of the online string is uppercased; the rest keeps the resource's case.
 */
val onlineLabelContent = @Composable {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        PdsText(text = stringResource(R.string.online)
            .replaceFirstChar { it.uppercaseChar() },
            style = PDSTheme.typography.bold.style,
            color = PDSTheme.colors.text.primary)

        PdsText(text = stringResource(R.string.gift_cart_code_sms),
            style = PDSTheme.typography.regular.style,
            color = PDSTheme.colors.text.secondary)
    }
}

val onlineIconContent = @Composable {
    renderIcon(
        PdsIcons.online(),
        size = IconSize.s16,
        color = IconColor.grey90
    )
}

val paymentMethodsTitleContent = @Composable {
    PdsText(
        text = stringResource(R.string.gift_carts_payment_methods),
        style = PDSTheme.typography.regular.style,
        color = PDSTheme.colors.text.primary
    )
}

/**
 * Padded 8 dp on every side, unlike the label column's 16 dp horizontal and 8 dp vertical padding.
 */
val giftCartImageContent = @Composable {
    PDSIconWithText(
        modifier = Modifier.padding(8.dp),
        icon = onlineIconContent,
        text = paymentMethodsTitleContent

    )
}


/**
 * Same icon, size and colour as onlineIconContent, kept as a separate lambda for the bonus row.
 */
val bonusIconContent = @Composable {
    renderIcon(
        PdsIcons.online(),
        size = IconSize.s16,
        color = IconColor.grey90
    )
}

val bonusTitleContent = @Composable {
    PdsText(
        text = stringResource(R.string.gift_carts_bonuses),
        style = PDSTheme.typography.regular.style,
        color = PDSTheme.colors.text.primary
    )
}

val bonusImageContent = @Composable {
    PDSIconWithText(
        modifier = Modifier.padding(8.dp),
        icon = bonusIconContent,
        text = bonusTitleContent
    )
}

/**
 * The delivery block of a cart of gift cards only: they are sent online (the code by SMS), paid
 * by the methods and bonuses the rows name.
 */
@Composable
fun GiftCartsBlock() {
    // A Row followed by two more items, with no container of their own, so how they stack depends
    // on the caller's layout.
    Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        onlineIconContent()
        onlineLabelContent()
    }
    giftCartImageContent()
    bonusImageContent()
}
