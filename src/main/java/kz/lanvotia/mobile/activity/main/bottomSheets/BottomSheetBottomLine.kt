/*
 * Builds the header of a modal bottom sheet: a small handle card, a title row with a cross icon,
 * and a divider beneath. BottomSheetHeader stacks BottomSheetTopLine, the row and
 * BottomSheetBottomLine in a horizontally centred column, with colours taken from the current
 * palette. Tapping the icon calls hide() on the given sheet state inside a coroutine launched on
 * the supplied scope.
 */
package kz.lanvotia.mobile.activity.main.bottomSheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.elberio.cards.PdsCard

import app.pds.icons.IconColor

import icons.CrossIcon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

/**
 * Draws a 1 dp divider in the palette's divider colour, pushed 8 dp below the content above it;
 * the header uses it as its closing line.
 */
@Composable
fun BottomSheetBottomLine() {
    val colors = getLocalColors().current.palette()
    Divider(
        modifier = Modifier
            .padding(top = 8.dp),
        color = colors.divider,
        thickness = 1.dp
    )

}

/**
 * The default scope is remembered for this composition, so it lives only as long as the header
 * does. With Arrangement.Start and no weights, the icon sits directly after the title text rather
 * than at the far edge.
 */
@Composable
fun BottomSheetHeader(
    scope: CoroutineScope = rememberCoroutineScope(),
    modifier: Modifier = Modifier,
    title: String,
    sheetState: PdsModalBottomSheetState
) {
    val colors = getLocalColors().current.palette()
    Column(
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BottomSheetTopLine()
        // A Spacer with only top padding and no size adds an 8 dp gap between the handle and the
        // title row.
        Spacer(modifier = Modifier.padding(top = 8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = colors.textPrimary,
                style = LocalTypography.current.bold.style
            )
            // Closing icon hides the sheet
            renderIcon(
                icon = CrossIcon.linear,
                modifier = Modifier
                    .clickable {
                        // The hide call runs in a coroutine on scope, so if that scope has been
                        // cancelled, the tap does not hide the sheet.
                        scope.launch {
                            sheetState.hide()
                        }

                    },
                color = IconColor.grey65
            )

        }
        BottomSheetBottomLine()
    }
}

/**
 * Draws a card 60 dp wide and 4 dp high in the background colour, with no content.
 */
@Composable
fun BottomSheetTopLine() {
    // The Int overload is a percentage of the shorter side, so on the 4 dp by 60 dp card the
    // corners are 5% of 4 dp, which is 0.2 dp.
    val cornerRadius = RoundedCornerShape(5)
    val colors = getLocalColors().current.palette()
    PdsCard(
        modifier = Modifier
            .height(4.dp)
            .width(60.dp),
        shape = cornerRadius,
        backgroundColor = colors.background,
    ) {

    }
}
