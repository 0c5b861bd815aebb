/*
 * Renders one row of an installment history list as a tappable card. The card shows an icon, the
 * formatted total payable with the product amount next to it, the order number below, and a status
 * label on the right before an arrow. The status string sets both the label text and its color
 * through two private helpers that match the same three cases, so a new status has to be added to
 * both. A 1 dp divider is emitted after the card as a sibling, so the caller's layout decides how
 * the two stack.
 */
package kz.lanvotia.mobile.technoinstallments.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.resources.DrawableRes
import app.ui.resources.StringRes
import formatting.PriceFormatter
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import finmodels.LoanItem
import pds.theme.getColors
import pds.theme.getTypography

@Composable
fun InstallmentHistoryItem(item: LoanItem, navigate: () -> Unit) {
    // The click modifier comes before the background and padding, so the tap area and its ripple
    // cover the whole padded row.
    ConstraintLayout(
        modifier = Modifier
            .clickable { navigate() }
            .background(PDSTheme.colors.background.secondary, RectangleShape)
            .fillMaxWidth()
            .padding(16.dp, 12.dp)
    ) {

        val (ivProduct, tvTitle, tvPrice, tvOrderNumber, tvOrderDate, ivArrowRight) = createRefs()
        Image(painterResource(DrawableRes.ic_my_credits),
              contentDescription = "",
              modifier = Modifier.constrainAs(ivProduct) {
                  top.linkTo(parent.top)
                  bottom.linkTo(parent.bottom)
                  start.linkTo(parent.start)
              })
        Text(PriceFormatter.format(item.totalPayable, true),
            modifier = Modifier
                .constrainAs(tvTitle) {
                    top.linkTo(parent.top)
                    start.linkTo(ivProduct.end, 8.dp)
                },
            style = getTypography().body.bold,
            color = getColors().text.primary)
        // This text is aligned to the bottom of the price text rather than to the parent, so the
        // smaller caption sits on the price's lower edge.
        Text(stringResource(StringRes.product_amount, item.amount),
            modifier = Modifier
                .padding(start = 2.dp)
                .constrainAs(tvPrice) {
                    start.linkTo(tvTitle.end, 4.dp)
                    bottom.linkTo(tvTitle.bottom)
                }, style = getTypography().caption.regular,
            color = getColors().text.primary)
        Text(stringResource(StringRes.order_with_number, item.orderId),
            modifier = Modifier
                .constrainAs(tvOrderNumber) {
                    top.linkTo(tvTitle.bottom, 4.dp)
                    start.linkTo(ivProduct.end, 8.dp)
                },
            style = getTypography().caption.regular,
            color = getColors().text.secondary)

        // Despite its reference name, this text shows the status label. It is centred vertically
        // and anchored only at its end, 8 dp left of the arrow, so a longer label extends
        // leftward.
        Text(getStatus(item.status), modifier = Modifier.constrainAs(tvOrderDate) {
            end.linkTo(ivArrowRight.start, 8.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        },
             style = getTypography().body.regular,
             color = getStatusColor(item.status)
        )

        Image(painterResource(DrawableRes.ic_arrow_right_16),
              modifier = Modifier.constrainAs(ivArrowRight) {
                  top.linkTo(parent.top)
                  bottom.linkTo(parent.bottom)
                  end.linkTo(parent.end)
              },
              colorFilter = ColorFilter.tint(getColors().text.tertiary),
              contentDescription = "")

    }

    // The background is applied before the horizontal padding, and the Spacer has no content to
    // inset, so the divider runs the full width.
    Spacer(Modifier
               .height(1.dp)
               .fillMaxWidth()
               .background(PDSTheme.colors.stroke.primary, RectangleShape)
               .padding(horizontal = 16.dp))

}

// Label shown for the installment status; anything other than overdue or paid is awaiting payment.
@Composable
private fun getStatus(status: String?): String = when (status) {
    "OVERDUE" -> stringResource(StringRes.overdue)
    "PAID" -> stringResource(StringRes.paid)
    else -> stringResource(StringRes.is_expecting_payment)
}

/**
 * Uses the same three cases as getStatus, so null or an unrecognised status falls to the warning
 * color. For example, "PENDING" shows the awaiting-payment label in that color.
 */
@Composable
private fun getStatusColor(status: String?): Color = when (status) {
    "OVERDUE" -> PDSTheme.colors.error.tertiary
    "PAID" -> PDSTheme.colors.success.secondary
    else -> PDSTheme.colors.warning.quaternary
}
