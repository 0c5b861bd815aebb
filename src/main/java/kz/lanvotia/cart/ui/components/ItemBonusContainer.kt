package kz.lanvotia.cart.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/** A note row: an icon and a line of text beside it. */
@Composable
fun ItemBonusContainer(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int,
    @StringRes textRes: Int,
    alignment: Alignment.Vertical = Alignment.Top,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = alignment) {
        Image(painter = painterResource(id = iconResId), contentDescription = null)
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.padding(start = 8.dp),
            color = PDSTheme.colors.text.secondary,
            style = PDSTheme.typography.paragraph.primaryRegular,
        )
    }
}
