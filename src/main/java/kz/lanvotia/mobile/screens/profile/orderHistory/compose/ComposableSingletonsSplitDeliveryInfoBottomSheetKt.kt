/*
 * Stores a fixed composable for a bottom sheet body. It holds one line of secondary-colored small
 * body text, taken from a string resource, inside a full-width column placed at the top.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Padding comes before fillMaxWidth, so the column still spans the full width while its text sits
 * 16dp in from each side and 8dp from the top and bottom.
 */
internal val splitDeliveryInfoBottomSheetLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.split_delivery_courier_info),
            color = PDSTheme.colors.text.secondary,
            style = PDSTheme.typography.body.small
        )
    }
}
