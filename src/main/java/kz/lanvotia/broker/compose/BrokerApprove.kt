package kz.lanvotia.broker.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.broker.model.BankOfferGroup
import coil.compose.AsyncImage
import pds.theme.getColors
import pds.theme.getTypography
import unnamed.BrokerBorderUi

/** A bank that approved: its logo and name over its offers (BrokerOffersUI, one a period), in the bank's priority border. */
@Composable
fun brokerApproveUi(offer: BankOfferGroup) {
    BrokerBorderUi(offer.count) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(model = offer.logo, contentDescription = null, modifier = Modifier.size(40.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = offer.bank, color = getColors().text().primary, style = getTypography().bold.medium)
            }
            offer.offers.forEach { BrokerOffersUI(it) }
        }
    }
}
