/*
 * Keeps two stored composable lambdas for use as content slots: one draws a bold title from a
 * string resource, the other draws a drawable image with a start inset.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * The text color and bold title style are looked up from composition locals when it is invoked, so
 * it only works inside a composition that supplies them.
 */
internal val increaseApprovalLambda: @Composable () -> Unit = {
    PdsText(
        text = stringResource(R.string.bank_statement_increase_approval),
        color = getLocalColors().current.palette().text,
        style = LocalTypography.current.bold.title
    )
}


/**
 * The content description is a fixed literal rather than a localized string resource, so
 * accessibility services read out that literal text.
 */
internal val stickerLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_bank_statement_sticker), contentDescription = "ic_bank_statement_sticker", modifier = Modifier.padding(start = 8.dp))
}
