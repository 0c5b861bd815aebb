package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pdstheme.pdsColors
import pdstheme.pdsTypography

/** A section's title on the product page; tapping it opens the whole section (onClick). */
@Composable
fun PdpSectionHeader(title: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Text(
        text = title,
        style = pdsTypography().heading.medium,
        color = pdsColors().base.textPrimary,
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
    )
}
