package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import kz.lanvotia.mobile.R
import pds.pdsTypography

/** A block's title on the product page, with an arrow; a tap opens the block's page. */
@Composable
fun ProductDescription(modifier: Modifier, text: String, onClick: () -> Unit) {
    Row(modifier.fillMaxWidth().clickable(onClick = onClick), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text(text = text, style = pdsTypography.body.regular)
        Image(painterResource(R.drawable.arrow_right_big), null)
    }
}
