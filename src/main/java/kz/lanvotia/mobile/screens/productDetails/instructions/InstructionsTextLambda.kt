/*
 * Composable lambda value that stacks a product-instruction heading above a download-PDF label,
 * with both colours and text styles taken from PdsTheme.
 */
package kz.lanvotia.mobile.screens.productDetails.instructions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import pds.theme.PdsTheme

val instructionsTextLambda = @Composable {
    // Top arrangement and Start alignment are Column's defaults, and the plain Modifier adds no
    // size or padding.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading uses the primary text colour and the h5 medium style.
        PdsText(
            text = stringResource(id = R.string.product_instruction),
            color = PdsTheme.colors.text.primary,
            style = PdsTheme.typography.h5.medium
        )

        // The link accent colour and the smaller bodyXS style mark this line as the download
        // action, though it has no click handler here.
        PdsText(
            text = stringResource(id = R.string.download_pdf),
            color = PdsTheme.colors.accent.link,
            style = PdsTheme.typography.bodyXS.medium
        )
    }
}
