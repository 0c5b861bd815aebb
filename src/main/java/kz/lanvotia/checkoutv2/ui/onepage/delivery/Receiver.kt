package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ireward.htmlcompose.HtmlText
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * The disclaimer string may carry HTML markup, so HtmlText renders it instead of PdsText; the
 * regular style is copied to set the primary text color.
 */
val virtualProductDisclaimerContent = @Composable {
    HtmlText(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.virtual_product_disclaimer),
        style = PDSTheme.typography.regular.style.copy(color = PDSTheme.colors.text.primary)
    )
}
