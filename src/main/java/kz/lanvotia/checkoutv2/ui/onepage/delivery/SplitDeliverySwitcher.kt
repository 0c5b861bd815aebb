/*
 * Renders the split-delivery option: a bold title, then a sentence that puts the delivery group's
 * latest and earliest dates in orange, then a large switch, with a thin divider below the row. The
 * switch has no state of its own. It is rebuilt from `enabled` on each composition, and a toggle
 * only passes the new value to `onSwitcherChanged`. The switch changes only when the caller
 * recomposes this with an updated `enabled`.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.switcher.PDSSwitcher
import kz.lanvotia.mobile.pixeldesignsystem.compose.switcher.Size
import pds.theme.PdsTheme
import app.delivery.DeliveryHelpers
import app.elberio.switches.PDSSwitchState
import delivery.DeliveryDateRange

@Composable
fun SplitDeliveryInfoWithSwitcher(
    deliveryGroup: DeliveryDateRange,
    onSwitcherChanged: (Boolean) -> Unit,
    enabled: Boolean
) {
    // `DeliveryHelpers.getDayTitle` needs an Android Context, so it is read from the composition
    // here.
    val context = LocalContext.current

    // Rebuilt on every recomposition because it is not remembered; each segment ends with a space
    // so the plain and orange parts stay apart.
    val textAnnotated = buildAnnotatedString {
        append(stringResource(id = R.string.split_delivery_info) + " ")
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.pds_orange_100)
            )
        ) {
            // The later date (`maxDeliveryDate`) comes first in the sentence. `toDayLabelModel` is
            // an extension declared inside `DeliveryHelpers`, so it needs the `with` scope. The
            // resulting title is formatted into `one_word_space`.
            append(
                stringResource(
                    id = R.string.one_word_space,
                    DeliveryHelpers.getDayTitle(
                        with(DeliveryHelpers) { deliveryGroup.maxDeliveryDate.toDayLabelModel() },
                        context
                    )
                ) + " "
            )
        }
        append(stringResource(id = R.string.split_delivery_info_2) + " ")
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.pds_orange_100)
            )
        ) {
            // The earlier date (`minDeliveryDate`) closes the sentence, so no trailing space is
            // added.
            append(
                stringResource(
                    id = R.string.one_word_space, DeliveryHelpers.getDayTitle(
                        with(DeliveryHelpers) { deliveryGroup.minDeliveryDate.toDayLabelModel() },
                        context
                    )
                )
            )
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is the only weighted child in the Row. The switch is measured first, and the Column
        // takes all the width left over whatever the weight value is.
        Column(
            modifier = Modifier
                .weight(0.2f)
                .padding(end = 6.dp)
        ) {
            Text(
                text = stringResource(R.string.split_delivery_available),
                color = PdsTheme.colors.palette().textPrimary,
                style = PdsTheme.typography.bold.subtitle
            )
            Text(
                text = textAnnotated,
                color = PdsTheme.colors.palette().textSecondary,
                style = PdsTheme.typography.regular.body
            )
        }


        // A new `PDSSwitchState` is built from `enabled` on each composition, so any local toggle
        // is replaced by the caller's value.
        PDSSwitcher(
            size = Size.L,
            state = PDSSwitchState(selected = enabled),
            onCheckedChange = {
                onSwitcherChanged(it)
            })

    }
    // The Divider sits outside the Row, so it is laid out as a sibling in whatever container calls
    // this composable.
    Divider(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp),
        color = PdsTheme.colors.palette().background,
        thickness = 1.dp
    )
}
