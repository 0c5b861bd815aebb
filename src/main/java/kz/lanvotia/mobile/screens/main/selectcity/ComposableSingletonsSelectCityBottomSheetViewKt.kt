/*
 * Holds one composable lambda that lays out a city-choice heading above a description in a column
 * aligned top and start, taking both strings from resources and colors and text styles from
 * PdsTheme.
 */
package kz.lanvotia.mobile.screens.main.selectcity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import pds.theme.PdsTheme

@Suppress("unused")
object ComposableSingletonsSelectCityBottomSheetViewKt {

    @JvmField
    val chooseCityContent: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading uses the primary text color and heading style, and the description below
            // uses the secondary color and body style, so the pair reads as a title and a
            // subtitle.
            Text(
                text = stringResource(id = R.string.choose_city),
                color = PdsTheme.colors.text().primary,
                style = PdsTheme.typography.headings.primary,
            )

            Text(
                text = stringResource(id = R.string.choose_city_descrption),
                color = PdsTheme.colors.text().secondary,
                style = PdsTheme.typography.body.secondary,
            )
        }
    }

}
