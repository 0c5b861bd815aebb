/*
 * Draws the success page's app bar, with a title formatted from a string resource and the order id
 * from the navigation arguments.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.AppBar

@Composable
fun SuccessPageFragment.SuccessPageTopBar() {
    // A null orderId becomes an empty string, so the title still renders from the format resource.
    AppBar(
        title = {
            Text(
                text = stringResource(
                    R.string.order_is, navArgs.orderId.orEmpty()
                ),
                color = PDSTheme.colors.text.primary,
                style = PDSTheme.typography.bold.headline
            )
        },
        backgroundColor = PDSTheme.colors.background.primary
    )
}
