/*
 * Shows the not-available label as secondary headline text inside a grid item, with a top inset
 * that the caller chooses.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

@Composable
internal fun LazyGridItemScope.FavouriteContentEmptyText(topPadding: Float) {
    // topPadding is read as dp. The start and bottom insets stay fixed at 16 and 8 dp, so only the
    // gap above the label changes between calls.
    PdsText(
        stringResource(id = R.string.not_available),
        modifier = Modifier.padding(start = 16.dp, top = topPadding.dp, bottom = 8.dp),
        style = PDSTheme.typography.headline.regular,
        color = PDSTheme.colors.text.secondary
    )
}
