package kz.syraren.apay_android.ui.pages.startview.start_processing_ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kz.syraren.apay_android.data.model.BankCard
import kz.syraren.apay_android.ui.ui_components.ViewButton
import sdk.config.localized

/**
 * The start page's pay button with the amount; it pays with the selected saved card, so it is
 * enabled only once a card is selected and nothing is loading.
 */
@Composable
internal fun InitButtonNext(
    amount: String,
    isLoad: MutableState<Boolean>,
    selectedCard: MutableState<BankCard?>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ViewButton(
        text = localized("Оплатить $amount", "Төлеу $amount"),
        enabled = selectedCard.value != null && !isLoad.value,
        onClick = {
            if (selectedCard.value != null && !isLoad.value) onClick()
        },
        modifier = modifier,
    )
}
