/*
 * Draws one selectable broker offer. It shows a divider, then a row with a radio button, the
 * product-type label, the minimum amount, a cross icon and the month count, and then an optional
 * description. Tapping the whole column or the radio button calls the same item.onClick. The radio
 * button always draws as selected; only its enabled flag follows the item.
 */
package kz.lanvotia.broker.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.broker.domain.model.ProductTypeEnum
import app.broker.model.ProductDetails2
import app.pds.icons.IconColor
import icons.CrossIcon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.Size
import kz.lanvotia.mobile.util.formatPrice
import pds.theme.getColors
import pds.theme.getTypography

@Composable
public fun BrokerOffersUI(item: ProductDetails2) {
    // The selected flag is hard-coded to true, so every offer draws a checked radio button and
    // only item.enabled changes its look.
    val viewState = PDSRadioButtonState(true, item.enabled)
    // The column handles clicks with indication set to null, so tapping anywhere on the offer
    // calls item.onClick without a ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = item.onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            color = getColors().text().divider,
            thickness = 1.dp,
            startIndent = 0.dp
        )
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button forwards to the same item.onClick as the column, so a tap on either
            // one reaches a single handler.
            PDSRadioButton(
                modifier = Modifier.size(20.dp),
                size = Size.M,
                state = viewState,
                onClick = { item.onClick() }
            )
            Spacer(modifier = Modifier.width(10.dp))
            //label
            Text(
                text = when (item.type) {
                    // The when has no else branch, so it must list every ProductTypeEnum value; a
                    // new enum value stops this from compiling until it gets its own string.
                    ProductTypeEnum.INSTALLMENT -> stringResource(id = R.string.credit_installments)
                    ProductTypeEnum.LOAN -> stringResource(id = R.string.credit_loans)
                },
                modifier = Modifier.weight(1f),
                color = getColors().text().primary,
                style = getTypography().regular.medium
            )
            // The label has weight 1f and takes all the spare width, so the amount, icon and month
            // text keep their natural width at the row's end.
            Spacer(modifier = Modifier.width(4.dp))
            //amount
            Text(
                text = item.minValue.formatPrice(true),
                color = getColors().text().primary,
                style = getTypography().regular.medium
            )
            Spacer(modifier = Modifier.width(8.dp))
            //icon
            val icon = CrossIcon.linear
            // The 16dp cross icon takes its tint from getLocalColors().current with the secondary
            // text color, while the texts around it use getColors().
            renderIcon(icon, size = IconSize.s16, color = IconColor(getLocalColors().current.text().secondary))
            // The month text fills the month_short_with_value format with item.stepValue.
            Spacer(modifier = Modifier.width(8.dp))
            //months
            Text(
                text = stringResource(
                    id = R.string.month_short_with_value,
                    item.stepValue
                ),
                color = getColors().text().primary,
                style = getTypography().regular.medium
            )
        }
        // Each line is trimmed and lines are separated by a blank line
        val description = item.label?.split("\n")?.joinToString("\n\n") { it.trim() }
        // A null label gives a null description. For example, " First \nSecond " splits into ["
        // First ", "Second "] and becomes "First\n\nSecond". A label of "\n" becomes "\n\n", which
        // is blank, so this block and its spacer are skipped.
        if (description.isNullOrBlank().not()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = description.toString(),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = getColors().text().secondary,
                style = getTypography().regular.small
            )
        }
        // This bottom gap is drawn whether or not a description is shown.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
