/*
 * Shows a bank that has not yet answered with an offer, as a display-only row with no click
 * handling. The row sits inside BrokerBorderUi, which receives item.count. It holds the bank logo
 * loaded from item.logo, the bank name, a waiting message and a spinning progress indicator, all
 * on one line.
 */
package kz.lanvotia.broker.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.broker.model.BankItem
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kz.lanvotia.mobile.R
import pds.theme.getColors
import pds.theme.getTypography
import unnamed.BrokerBorderUi

@Composable
fun BrokerWaitUi(item: BankItem) {
    BrokerBorderUi(item.count) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image request is rebuilt from the composition's context on each recomposition.
            // Coil then loads item.logo into a 40dp box and crops it to fill that box.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(item.logo)
                .build()
            // A null contentDescription marks the logo as decorative, so accessibility services
            // skip it and read only the bank name.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The bank name has weight 1f and takes all the spare width, which pushes the waiting
            // text and the spinner to the row's end.
            Text(
                text = item.bank,
                modifier = Modifier.weight(1f),
                color = getColors().text().primary,
                style = getTypography().bold.medium
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(id = R.string.broker_wait_offer),
                color = getColors().accent.primary,
                style = getTypography().regular.small
            )
            Spacer(modifier = Modifier.width(12.dp))
            // No progress value is passed, so the indicator is indeterminate and keeps spinning
            // for as long as this row is composed.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = getColors().accent.primary,
                strokeWidth = 2.dp
            )
        }
    }
}
