package kz.lanvotia.cart.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import formatting.PriceFormatter
import kotlinx.coroutines.launch
import kz.lanvotia.cart.ui.CartNewViewModel
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import resources.R
import result.Result2

/** What trade-in is; its button goes on to the trade-in page and closes the sheet. */
@Composable
fun TradeInBottomSheet(
    onContinue: () -> Unit,
    state: PdsModalBottomSheetState,
) {
    val scope = rememberCoroutineScope()
    PdsBottomSheet(
        state = state,
        header = { PdsBottomSheetHeader(state = state) },
        footer = {
            PDSButton(
                text = stringResource(R.string.tradein),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                onClick = {
                    onContinue()
                    scope.launch { state.hide() }
                }
            )
        },
    ) {
        PdsText(
            text = stringResource(R.string.tradein_to_courier),
            modifier = Modifier.padding(16.dp),
            color = PDSTheme.colors.textColors.textMain,
            style = PDSTheme.typography.paragraph.mediumRegular
        )
    }
}

/**
 * A gift certificate line's other values: the variants of its sku (the view model's certificates,
 * asked for when the sheet opens); a tapped one is handed to [onSelect] by its sku.
 */
@Composable
fun CertificateVariants(
    sheetState: PdsModalBottomSheetState,
    cart: ProductCart,
    onSelect: (String) -> Unit,
    viewModel: CartNewViewModel,
) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(cart.sku) { viewModel.getCertificatesBySku(cart.sku) }
    val certificates by viewModel.certificates.observeAsState()
    PdsBottomSheet(
        state = sheetState,
        header = { PdsBottomSheetHeader(state = sheetState) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            (certificates as? Result2.Success)?.value.orEmpty().forEach { certificate ->
                PDSButton(
                    text = PriceFormatter.format(certificate.price),
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.SECONDARY,
                    onClick = {
                        onSelect(certificate.sku.orEmpty())
                        scope.launch { sheetState.hide() }
                    }
                )
            }
        }
    }
}
