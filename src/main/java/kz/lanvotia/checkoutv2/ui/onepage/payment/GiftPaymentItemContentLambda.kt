/*
 * Draws one gift payment row: a green check-circle icon followed by the captured label, placed
 * side by side in a row. The label is fixed when the object is built, so different text needs a
 * new instance.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pds.icons.IconColor
import icons.checkCircle
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon

class GiftPaymentItemContentLambda(
    val label: String
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The row has 8 dp padding on every side and 8 dp between the icon and the text. It fills
        // the parent's width, and vertical centering lines up the size-20 icon with the label's
        // text line.
        Row(
            modifier = Modifier.padding(8.dp).fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(
                imageVector = checkCircle(),
                size = IconSize.s20,
                color = IconColor.green110
            )
            // The text colour and style come from PDSTheme, so they follow the theme rather than
            // being fixed here.
            Text(
                text = label,
                color = PDSTheme.colors.regularColors.main150,
                style = PDSTheme.typography.body.regular
            )
        }
    }
}
