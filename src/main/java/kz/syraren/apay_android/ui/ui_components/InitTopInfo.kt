/*
 * Renders a rounded summary card showing the purchase amount and the order number, each in a row
 * with a localized label on the left and the value on the right. Labels and values take their text
 * styles from LocalFonts. A null amount or order number leaves that value blank while its label
 * still shows.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kz.syraren.apay_android.ui.resources.LocalFonts

import sdk.config.localized

import theme.AppColors

@Composable
fun TopInfoView(amount: String?, orderNumber: String?) {
    // Padding before background insets the card 16dp from the sides and 24dp from the top; the
    // padding after background spaces the content 16dp inside the colored area.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp)
            .fillMaxWidth()
            .background(AppColors.infoBackground, shape = RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pushes the label to the start and the value to the end of the full-width
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = localized("Сумма покупки", "Сатып алу сомасы"),
                textAlign = TextAlign.Start,
                style = LocalFonts.current.labelStyle
            )

            Text(
                text = amount ?: "",
                textAlign = TextAlign.End,
                style = LocalFonts.current.valueStyle
            )
        }
        // The 8dp top padding separates the order row from the amount row above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = localized("Номер заказа", "Тапсырыс нөмірі"),
                textAlign = TextAlign.Start,
                style = LocalFonts.current.labelStyle
            )
            Text(
                text = orderNumber ?: "",
                textAlign = TextAlign.End,
                style = LocalFonts.current.valueStyle
            )
        }

    }
}
