/*
 * Draws one address or receiver as a rounded card row, with a text column on the left and a small
 * clickable options card on the right. The column shows a default badge when isDefault is set,
 * then city, then street and house only when they are non-null. Only the right card reacts to
 * taps, and it forwards them through action.
 */
package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.elberio.cards.PdsClickableCard
import kz.lanvotia.mobile.R
import listitems.AddressAndReceiverItem
import theme.getColors
import theme.getTypography

/**
 * The text column is weighted 1f. It takes the width left after the 8dp spacer and the 32dp card,
 * so long text wraps instead of pushing the card out of the row.
 */
@Composable
fun AddressAndReceiverItem.InitAddressAndReceiverUi(
    action: () -> Unit
) {

    // background comes before padding, so the rounded 8dp surface fills the whole row and the 16dp
    // inset lies inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = getColors().surface.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        /* ───────────── Левая часть: текст ───────────── */
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // "Адрес по умолчанию"               (необязательный)
            if (isDefault) {
                Row(verticalAlignment = Alignment.Top) {
                    // FillBounds stretches the icon to exactly 16 by 16dp, whatever its own aspect
                    // ratio. It has no content description because the text beside it carries the
                    // meaning.
                    Image(
                        painter = painterResource(id = R.drawable.ic_check_notification),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // The padding is on the text, not on the row, which leaves a 4dp gap after the
                    // icon.
                    Text(
                        text = stringResource(id = R.string.default_location),
                        color = getColors().accent.primary,
                        style = getTypography().body.small,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }

            // Адрес (или ФИО получателя)
            Text(
                text = city,
                color = getColors().text.primary,
                style = getTypography().body.medium,
                modifier = Modifier.padding(top = 8.dp)
            )

            // Второй подписной текст
            street?.let {
                Text(
                    text = it,
                    color = getColors().text.secondary,
                    style = getTypography().caption.small,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }

            // House sits 8dp below the line above it in the tertiary colour, while street sits
            // only 2dp under city in the secondary colour.
            house?.let {
                Text(
                    text = it,
                    color = getColors().text.tertiary,
                    style = getTypography().caption.small,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }

        // Небольшой отступ перед иконкой
        Spacer(modifier = Modifier.width(8.dp))

        /* ───────────── Правая часть: иконка ───────────── */
        PdsClickableCard(
            modifier = Modifier.size(32.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color.Transparent,
            onClick = { action() }
        ) {
            // The card supplies only size, shape and the click, and whatever optionsIconLambda
            // draws is its visible content.
            optionsIconLambda()
        }
    }
}
