/*
 * Draws a 48 dp row with a text label followed by a 40 by 24 dp toggle image. Tapping the image
 * flips the boolean state supplied by the caller. The icon and its rounded background colour are
 * both read from that state while composing, so each flip recomposes this view and every other
 * reader of the same state. The function keeps no state of its own.
 */
package kz.syraren.apay_android.ui.pages.home.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.product.AppIcons
import kz.syraren.apay_android.ui.resources.LocalFonts
import theme.AppColors

@Composable
fun SwitchedView(text: String, switchCheckedState: MutableState<Boolean>) {
    // Reading switchCheckedState.value here subscribes this composable to the state, so after a
    // tap the painter swaps between switch_on and switch_off on the next recomposition.
    val switchOnImg = painterResource(if (switchCheckedState.value) AppIcons.switch_on else AppIcons.switch_off)
    val ifOnBgColor = if (switchCheckedState.value) AppColors.switchActive else AppColors.switchInactive

    Row(
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = LocalFonts.current.typography
        )
        // The click handler writes back the inverted value. For example, true becomes false and
        // the pill background changes from switchActive to switchInactive.
        Image(
            painter = switchOnImg,
            contentDescription = "switcher",
            Modifier
                .height(24.dp)
                .width(40.dp)
                .clickable { switchCheckedState.value = !switchCheckedState.value }
                .background(ifOnBgColor, RoundedCornerShape(12.dp))
        )
    }
}
