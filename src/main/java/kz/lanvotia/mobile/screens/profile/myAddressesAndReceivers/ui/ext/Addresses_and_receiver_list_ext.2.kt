/*
 * Provides a reusable composable lambda that draws the horizontal options icon.
 */
package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R

/**
 * The content description is null, so the icon counts as decorative for accessibility, and the 8
 * dp padding enlarges its drawn area.
 */
val optionsIconLambda = @Composable {
    Image(
        painter = painterResource(id = R.drawable.ic_options_horizontal),
        contentDescription = null,
        modifier = Modifier.padding(8.dp)
    )
}
