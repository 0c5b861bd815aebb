/*
 * Draws a full-width, 32dp-high outlined button with a card icon and a fixed label, then adds a
 * 16dp spacer below it. Tapping the button calls the caller's actionClick. The two elements are
 * emitted as siblings, so their vertical stacking comes from the parent Column.
 */
package kz.syraren.apay_android.ui.pages.startview.start_processing_ext

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kz.syraren.apay_android.ui.ui_components.ImageStyled
import theme.AppColors
import theme.AppIcons

@Composable
internal fun InitPayWithNewCard(actionClick: () -> Unit){
    // clickable comes after padding in the modifier chain, so the 16dp side margins lie outside
    // the tap area. Role.Button makes accessibility services announce the surface as a button.
    Surface(
        modifier = Modifier
            .padding(16.dp, 0.dp)
            .fillMaxWidth(1f)
            .height(32.dp)
            .clickable(enabled = true, role = Role.Button) { actionClick() },
        shape = RoundedCornerShape(8),
        border = BorderStroke(1.dp, AppColors.border),
        elevation = 0.dp,
        content = payWithNewCardLambda
    )
    // This spacer is a sibling of the Surface, so the parent layout decides where it goes. Inside
    // a Column it lands below the button.
    Spacer(Modifier.height(16.dp))
}

private val payWithNewCardLambda: @Composable () -> Unit = {
    Row(modifier = Modifier.fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        ImageStyled(
            modifier = Modifier,
            colorStyle = AppIcons.creditCard20,
            contentDescription = "card"
        )
        Spacer(Modifier.width(8.dp))
        // The label is a fixed string, not a string resource, so it does not change with the
        // device locale.
        Text(text = "Оплатить новой картой", color = AppColors.textSecondary, fontSize = 14.sp)
    }
}
