package kz.lanvotia.broker.ui.offers.empty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.broker.model.BrokerReject
import app.callbacks.ResultCallbacks
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

/**
 * The alternative payment when no bank lends: the banks' answers ([summary]); the partner shop's
 * credit when it sells the product ([hasOffers]: listener's onSuccess), paying a down payment
 * (onFailure, the online credit only) or back to the purchases (onCancel).
 */
@Composable
fun NewEmptyOffersScreen(
    listener: ResultCallbacks,
    summary: ImmutableList<BrokerReject>,
    hasOffers: Boolean,
    isOffline: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(R.string.broker_rejected),
            color = PDSTheme.colors.text.primary,
            style = PDSTheme.typography.bold.large,
        )
        summary.forEach {
            Text(text = it.bank + ": " + it.stateTitle, color = PDSTheme.colors.text.secondary, style = PDSTheme.typography.regular.medium)
        }
        if (hasOffers) {
            PDSButton(
                onClick = { listener.onSuccess() }, modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.next_to_bank_offers), size = ButtonSize.L, style = ButtonStyle.ACCENT,
            )
        }
        if (!isOffline) {
            PDSButton(
                onClick = { listener.onFailure() }, modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.plus_prepayment), size = ButtonSize.L, style = ButtonStyle.OUTLINE,
            )
        }
        PDSButton(
            onClick = { listener.onCancel() }, modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.back_to_purchase), size = ButtonSize.L, style = ButtonStyle.OUTLINE,
        )
    }
}
