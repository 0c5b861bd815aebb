/*
 * Horizontally centered row, padded 8dp from the top, that shows a "now watching" label and then
 * the viewer count. The label uses the secondary text color, and the count uses the accent color
 * with a subtitle style. A 4dp spacer separates the two texts.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.util.formatPrice
import pds.theme.PdsTheme

@Composable
fun RealtimeViewCount(count: Int?) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(id = R.string.now_watching),
            color = PdsTheme.colors.text().secondary,
            style = PdsTheme.typography.body.medium
        )

        Spacer(modifier = Modifier.width(4.dp))
        // The nullable count goes through formatPrice(false), the helper used for prices, and is
        // then inserted into the count_people string resource.
        Text(
            text = stringResource(
                R.string.count_people,
                count.formatPrice(false)
            ),
            color = PdsTheme.colors.accent().primary,
            style = PdsTheme.typography.subtitle.medium
        )
    }
}
