/*
 * Shows the saved bank cards as a scrollable list in which one card can be selected, followed by a
 * button for paying with a new card. The caller owns the selection in two MutableStates. Tapping a
 * row writes that row's index and card, and each row compares its own index with selectedIndex to
 * choose its marker. Each row has a divider above it unless it is the first row, the card type
 * icon loaded from typeIcon, the masked number, and a 20dp round marker that switches between a
 * check and a dotted circle. The button opens the home screen through the hosting Activity.
 */
package kz.syraren.apay_android.ui.pages.startview.start_processing_ext

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kz.syraren.apay_android.data.model.BankCard
import kz.syraren.apay_android.ui.resources.LocalFonts
import kz.syraren.apay_android.ui.ui_components.ImageStyled
import kz.syraren.apay_android.ui.ui_components.LineDecorator
import kz.syraren.apay_android.ui.ui_components.loadImageSrc
import sdk.config.openHome
import theme.AppColors
import theme.AppIcons

@Composable
internal fun InitViewStartProcessingCards(savedCards: List<BankCard>,
                                          selectedCard: MutableState<BankCard?>,
                                          selectedIndex: MutableState<Int  >) {

    // The cast throws if this composable is hosted under a context that is not an Activity, such
    // as a wrapped context; openHome needs the Activity itself.
    val activity = LocalContext.current as Activity

    Column(modifier = Modifier.fillMaxWidth()) {
    Spacer(Modifier.height(16.dp))
    // A weight with fill = false lets the list take at most the height left after the spacers and
    // the button are measured, without stretching to fill it. A short list stays compact, and a
    // long list scrolls while the button stays on screen.
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .weight(1f, fill = false))
    {
        // Selection is matched by position, not by card identity. With selectedIndex 2, only the
        // third row shows the check. An index of -1, or one past the end of the list, marks no
        // row.
        items(savedCards.size) { index ->
            val card = savedCards[index]
            val isSelected = (index == selectedIndex.value)
            val isFirst = (index == 0)
            // Both states are written in the same click, so selectedCard always holds the card
            // whose row selectedIndex marks, as long as savedCards keeps its order.
            InitCard(card, isSelected, isFirst, onClick = {
                selectedIndex.value = index
                selectedCard.value = card
            })
        }
    }
    Spacer(Modifier.height(16.dp))
    // No spacer follows the button here because InitPayWithNewCard adds its own 16dp bottom
    // spacer.
    InitPayWithNewCard(actionClick = {
        openHome(activity)
    })
    }
}

@Composable
private fun InitCard(card: BankCard, selected: Boolean, isFirst: Boolean, onClick: () -> Unit) {
    // With n cards this draws n - 1 dividers, each between two rows.
    if (!isFirst)
        LineDecorator(16)
    // The clickable Column also wraps the 16dp spacers above and below the row, so those margins
    // respond to taps too.
    Column(modifier = Modifier.clickable { onClick() }) {
        Spacer(Modifier.height(16.dp))
        Row (modifier = Modifier
            .padding(16.dp, 0.dp)
            .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically)
        {
            Row(verticalAlignment = Alignment.CenterVertically) {
                loadImageSrc(imageUrl = card.typeIcon)
                Spacer(Modifier.width(16.dp))
                Text(text = card.maskedPanClearedWithPoint,
                    modifier = Modifier,
                    style = LocalFonts.current.body)
            }
            if (selected) {
                // Both branches use the same 20dp size and a 45 percent corner radius, which is
                // 9dp here, so the marker is nearly circular. Only the colour and the icon differ.
                Surface(
                    Modifier.size(20.dp),
                    shape = RoundedCornerShape(45),
                    color = AppColors.primary.value,
                    elevation = 0.dp,
                    content = paddedTitleLambda
                )
            } else {
                Surface(
                    Modifier.size(20.dp),
                    shape = RoundedCornerShape(45),
                    color = AppColors.textSecondary,
                    elevation = 0.dp,
                    content = paddedTextLambda
                )
            }
        }
        Spacer(Modifier.height(16.dp))
    }

}

/**
 * Marker content for the selected row. The 2dp inset on every side leaves a 16dp icon inside the
 * 20dp marker.
 */
private val paddedTitleLambda: @Composable () -> Unit = {
    ImageStyled(
        Modifier
            .padding(2.dp, 2.dp)
            .fillMaxHeight()
            .fillMaxWidth(),
        colorStyle = AppIcons.cornerDownLeft,
        contentDescription = "check"
    )
}

/**
 * Marker content for unselected rows. It uses the same 2dp inset as the selected marker, so
 * switching between them does not shift the layout.
 */
private val paddedTextLambda: @Composable () -> Unit = {
    ImageStyled(
        Modifier
            .padding(2.dp, 2.dp)
            .fillMaxHeight()
            .fillMaxWidth(),
        colorStyle = AppIcons.circleDottedOutline,
        contentDescription = "circle"
    )
}
