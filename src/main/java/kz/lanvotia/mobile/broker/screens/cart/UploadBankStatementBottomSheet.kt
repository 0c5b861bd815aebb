package kz.lanvotia.mobile.broker.screens.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import h3.painterResource
import h3.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * Kept as a top-level value so every caller gets the same lambda instance.
 */
private val increaseApprovalTextLambda: @Composable () -> Unit = {
    val text = stringResource(id = R.string.bank_statement_increase_approval)
    val colors = PDSTheme.colors.text
    PdsText(
        text = text,
        color = colors.primary,
        style = PDSTheme.typography.bold.body,
    )
}

private val stickerImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_bank_statement_sticker),
        contentDescription = "ic_bank_statement_sticker",
        modifier = Modifier.padding(start = 8.dp)
    )
}
