/*
 * Renders a modal bottom sheet that presents a sign-up promo and lets the user activate it.
 * SignUpPromoBottomSheet supplies the sheet's three slots. The header title embeds the discount
 * amount, the footer holds one activate button, and the content comes from SignUpPromoContent.
 * That content stacks a coloured title banner (PromoBlock) above three numbered rules (PromoRules)
 * filled from the promo's price and date. Nothing here keeps its own state: the caller owns the
 * sheet state and both callbacks, and the coroutine scope defaults to one remembered for this
 * composition.
 */
package kz.lanvotia.mobile.marketingunits.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.ui.utils.extensions.dayOfMonth
import java.text.SimpleDateFormat
import java.util.Locale
import marketingunits.R
import price.formatPrice
import promo.Promo
import theme.themeColors
import theme.themeTypography

/**
 * Full-width banner that centres the given text on the promo primary colour with 16dp padding. The
 * text is drawn as passed, so the caller handles any case change.
 */
@Composable
fun PromoBlock(
    text: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColors().promo.primary),
        contentAlignment = Alignment.Center
    ) {
        PdsText(
            text = text,
            modifier = Modifier.padding(16.dp),
            color = themeColors().promo.secondary,
            style = themeTypography().title.large
        )

    }
}

/**
 * A muted heading followed by three rows, each a numbered circular badge and a rule string. The
 * rows differ only in their badge digit, their string resource and its arguments. The last row
 * uses 16dp bottom padding instead of 8dp to close the section.
 */
@Composable
fun PromoRules(
    promo: Promo,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        PdsText(
            text = stringResource(R.string.registration_promo_rules),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            color = themeColors().text.muted,
            style = themeTypography().subtitle.medium
        )
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 18dp accent-coloured circle with the rule number centred inside it.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(themeColors().accent.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                PdsText(
                    text = stringResource(R.string.one),
                    color = themeColors().base.secondary,
                    style = themeTypography().body.medium
                )
            }
            // The first rule inserts promo.price formatted by formatPrice with a null second
            // argument, the same call the header uses for fixed discounts.
            PdsText(
                text = stringResource(R.string.registration_promo_rule_1, formatPrice(promo.price, null)),
                modifier = Modifier.padding(start = 8.dp),
                color = themeColors().text.muted,
                style = themeTypography().body.medium
            )
        }

        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(themeColors().accent.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                PdsText(
                    text = stringResource(R.string.two),
                    color = themeColors().base.secondary,
                    style = themeTypography().body.medium
                )
            }
            // Day of month followed by the localized month name, or empty without a date
            val date: String = promo.date?.let { date ->
                val month = SimpleDateFormat(
                    "MMMM", Locale.getDefault()
                ).format(date)
                "${date.dayOfMonth()} $month"
            } ?: ""
            // The second rule always receives a string. With no promo.date it gets an empty slot.
            // Otherwise the day of the month and the month name are joined by a space, and the
            // month name follows the device's default locale, so a date on the 5th of March on an
            // English device yields "5 March".
            PdsText(
                text = stringResource(R.string.registration_promo_rule_2, date),
                modifier = Modifier.padding(start = 8.dp),
                color = themeColors().text.muted,
                style = themeTypography().body.medium
            )
        }

        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(themeColors().accent.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                PdsText(
                    text = stringResource(R.string.three),
                    color = themeColors().base.secondary,
                    style = themeTypography().body.medium
                )
            }
            // The third rule takes no format arguments.
            PdsText(
                text = stringResource(R.string.registration_promo_rule_3),
                modifier = Modifier.padding(start = 8.dp),
                color = themeColors().text.muted,
                style = themeTypography().body.medium
            )
        }
    }
}

/**
 * The same sheetState goes to the sheet and its header, so the header's close handling acts on the
 * sheet shown here. onCloseClick is passed straight to the header. onActivateClick runs only from
 * the footer button.
 */
@Composable
fun SignUpPromoBottomSheet(
    promo: Promo,
    sheetState: PdsModalBottomSheetState,
    onActivateClick: () -> Unit,
    onCloseClick: () -> Unit,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // The header picks the amount from discount.isPercent. A percent discount with value 10 gives
    // "10 %", while a fixed discount goes through formatPrice(value, null). The result fills the
    // title's format argument.
    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            val discount = promo.discount
            // Percent discounts are shown as "<value> %", fixed ones as a formatted price
            val amount = if (discount.isPercent) "${discount.value} %" else formatPrice(discount.value, null)
            BottomSheetHeader(
                sheetState = sheetState,
                title = stringResource(R.string.registration_promo_title, amount),
                onCloseClick = onCloseClick
            )
        },
        footer = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A single full-width large secondary button whose state is fixed as Enabled.
                PDSButton(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.activate_promo),
                    onClick = {
                        scope.launch {
                            // Inside the launched coroutine, onActivateClick runs first and hide()
                            // is called afterwards. hide() suspends while the sheet animates away.
                            // If onActivateClick throws, the coroutine stops before hide() and the
                            // sheet stays open.
                            onActivateClick()
                            sheetState.hide()
                        }
                    },
                    size = ButtonSize.L,
                    style = ButtonStyle.SECONDARY,
                    state = ButtonState.Enabled
                )
            }
        },
        content = {
            SignUpPromoContent(promo = promo)
        },
    )
}

/**
 * The background comes from PDSTheme.colors rather than themeColors(). Kotlin's uppercase() is
 * locale-invariant, so the banner title is upper-cased the same way on every device.
 */
@Composable
fun SignUpPromoContent(promo: Promo) {
    Column(
        modifier = Modifier.background(
            PDSTheme.colors.base.secondary
        ),
    ) {
        PromoBlock(
            text = promo.title.uppercase()
        )

        PromoRules(
            promo = promo
        )
    }
}
