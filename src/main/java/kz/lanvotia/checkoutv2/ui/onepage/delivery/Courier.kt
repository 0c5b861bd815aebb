/*
 * Renders a bordered card, built with Jetpack Compose, that shows a chosen delivery address and an
 * optional delivery day and time slot. CreateChosenAddressBlock places a location icon beside a
 * column of text lines. Those lines are the street address and an optional flat/floor line. The
 * column ends with the date line from BuildAnnotatedDateTimeText, which colours the day and the
 * slot label differently inside one Text.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.example.domain.AddressAdapterModel
import pds.theme.PdsTheme
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import java.util.Date

@Composable
fun BuildAnnotatedDateTimeText(
    readableDay: String?,
    slotTime: String?
) {
    // With neither a day nor a slot, only an 8dp spacer is emitted, so the card keeps bottom
    // spacing without an empty text line.
    if (readableDay.isNullOrBlank() && slotTime.isNullOrBlank()) {
        Spacer(modifier = Modifier.padding(top = 8.dp))
        return
    }

    val annotatedString = buildAnnotatedString {
        readableDay?.let {
            val dayStyle = SpanStyle(
                color = PDSTheme.colors.accent.primary
            )
            withStyle(dayStyle) {
                // The trailing space separates the day from the slot label; for example, day "Mon"
                // and slot "9-12" give "Mon 9-12".
                append("$it ")
            }
        }

        slotTime?.let {
            val timeStyle = SpanStyle(
                color = PDSTheme.colors.content.secondary
            )
            withStyle(timeStyle) {
                append(it)
            }
        }
    }

    // The 8dp bottom padding matches the spacer used in the empty case, so the card's bottom edge
    // sits the same either way.
    Text(
        text = annotatedString,
        style = PDSTheme.typography.bold.large,
        modifier = Modifier.padding(bottom = 8.dp)
    )
}

@Composable
fun CreateChosenAddressBlock(
    addressAdapterModel: AddressAdapterModel,
    date: Date?,
    slotTime: SlotTime?
) {
    // Modifier order matters: the first padding lies outside the border as an outer margin, and
    // the second insets the content inside it. There is no inner bottom padding, so that space
    // comes from the date line or its spacer.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(1.dp, PdsTheme.colors.content.border, RoundedCornerShape(8.dp))
            .padding(start = 16.dp, top = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 4dp top padding shifts the icon down relative to the top-aligned text column.
        Image(
            modifier = Modifier.padding(
                top = 4.dp
            ),
            painter = painterResource(id = R.drawable.location),
            contentDescription = "",
        )

        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "${addressAdapterModel.city}, ${addressAdapterModel.street} ${addressAdapterModel.house}",
                color = PdsTheme.colors.content.primary,
                style = PdsTheme.typography.bold.medium
            )

            val context = LocalContext.current
            // An empty flat or floor becomes null, so a label with an empty value is never built.
            val flatText = addressAdapterModel.flat
                .takeIf { it.isNotEmpty() }
                ?.let { context.getString(R.string.flat_value, it) }
            val floorText = addressAdapterModel.floor
                .takeIf { it.isNotEmpty() }
                ?.let { context.getString(R.string.floor_value, it) }
            // Flat and floor are joined with a comma when both are present
            val addressField = if (flatText != null && floorText != null) {
                "$flatText, $floorText"
            } else {
                // With flat "12" and an empty floor, only the flat text remains. If both are empty
                // the result is null, and no line is rendered below.
                flatText ?: floorText
            }
            if (addressField != null) {
                Text(
                    text = addressField,
                    color = PdsTheme.colors.content.primary,
                    style = PdsTheme.typography.regular.medium
                )
            }

            // A null date or slot passes null, and either one alone still produces a line.
            BuildAnnotatedDateTimeText(
                readableDay = date?.formatReadableDay(LocalContext.current),
                slotTime = slotTime?.label
            )
        }
    }
}
