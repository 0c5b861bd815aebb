/*
 * Shows a consultant panel with a title, the merchant's id and a barcode-scan icon, and only when
 * the observed merchant state holds a value. Reading merchant.value here subscribes the composable
 * to that state, so the panel appears, disappears or updates as the merchant changes.
 */
package kz.lanvotia.checkoutv2.ui.onepage.other

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.mobile.R
import pds.theme.PdsTheme

@Composable
fun ConsultantBlock(merchant: State<Merchant?>) {
    // When the merchant is null nothing is emitted, so the block takes no space in the layout.
    if (merchant.value != null) {
        // Modifier order matters: the top 8dp padding sits outside the background as a gap, while
        // the 16dp/8dp padding applied after the background insets the content inside it.
        Column(
            Modifier
                .padding(top = 8.dp)
                .background(PdsTheme.colors.background.secondary)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.checkout_counsultant),
                style = PdsTheme.typography.title.medium,
                color = PdsTheme.colors.text.primary
            )
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The elvis fallback satisfies the type checker, since a State's value cannot be
                // smart-cast after the null check above.
                Text(
                    text = merchant.value?.merchantId ?: "",
                    style = PdsTheme.typography.body.regular,
                    color = PdsTheme.colors.text.secondary,
                )
                // SpaceBetween pushes this icon to the far end of the row, opposite the merchant
                // id.
                Image(
                    painter = painterResource(id = R.drawable.ic_scan_barcode),
                    contentDescription = "",
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }

        }
    }

}
