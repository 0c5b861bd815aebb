/*
 * Draws the header for the compare screen. It is a full-width column with the primary background,
 * holding a padded row with a back arrow, an 8 dp gap and a headline-style title from string
 * resources. Tapping the arrow calls the host activity's onBackPressed, so back navigation follows
 * the activity's own back handling rather than a callback from the caller. The composable takes
 * only a modifier and keeps no state.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.designicons.ArrowIcons

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon

import theme.activity
import theme.colors
import theme.typography

@Composable
fun CompareProductsToolbar(
    modifier: Modifier = Modifier
) {
    // Full-width header with the primary background color; the caller's modifier applies only to
    // this outer column, not to the inner row or the back icon.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colors.background().primary, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row is not set to fill the width, so the 16 dp padding wraps only the icon and
        // title.
        Row(
            modifier = Modifier
                .padding(all = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The activity is read into a local during composition, so the click lambda uses this
            // captured reference when tapped.
            val hostActivity = activity
            renderIcon(
                icon = ArrowIcons.getLeft(),
                modifier = Modifier
                    .clickable {
                        hostActivity.onBackPressed()
                    }
            )
            // The spacer keeps an 8 dp gap between the arrow and the title text.
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.compare_list),
                color = colors.text().primary,
                style = typography.headline.medium,
            )
        }
    }
}
