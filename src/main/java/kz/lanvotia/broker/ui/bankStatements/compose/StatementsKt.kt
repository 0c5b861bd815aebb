/*
 * Holds one composable lambda that draws the choose-bank prompt from a string resource as a medium
 * headline, in the primary text color read from the current composition locals.
 */
package kz.lanvotia.broker.ui.bankStatements.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

object StatementsKt {

    val chooseBankLambda: @Composable () -> Unit = {
        PdsText(
            text = stringResource(id = R.string.choose_bank),
            style = LocalTypography.current.headline.medium,
            color = getLocalColors().current.textColors().primary
        )
    }
}
