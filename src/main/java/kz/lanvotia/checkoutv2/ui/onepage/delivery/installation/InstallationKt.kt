/*
 * Builds the installation part of a checkout delivery form in Compose and turns an address's flat
 * and floor into a short text. BuildInstallationBlock reads the caller's State holders during
 * composition, so it redraws when they change. It passes address changes, the same-address choice
 * and date picking back to the caller through callbacks. The one value it keeps itself is the
 * checkbox flag. When showProducts is false, the product, address and date sections are all
 * replaced by an unavailable notice. formatAddress is a plain helper that uses Android string
 * resources and needs a Context.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery.installation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.domain.AddressAdapterModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.checkoutv2.ui.onepage.other.BuildDateInstallation
import kz.lanvotia.checkoutv2.ui.onepage.other.WarningBlockContainer
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.PDSCheckBoxState
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.PDSCheckBoxText
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.Size
import delivery.DeliveryWarning
import pds.theme.PdsTheme
import formatting.PriceFormatter
import kz.lanvotia.mobile.R

@Composable
fun BuildInstallationBlock(
    hasSameAddress: Boolean,
    isOnlyInstallation: Boolean,
    canSelectSameAddress: Boolean,
    showProducts: Boolean,
    sameInstallation: State<Boolean?>,
    installationAddresses: State<List<AddressAdapterModel>>,
    installationProducts: List<ProductCC>,
    installationDate: State<Date?>,
    chooseAddress: (CoroutineScope, String, PdsModalBottomSheetState, State<List<AddressAdapterModel>>) -> Unit,
    pickInstallationDate: () -> Unit,
    selectedInstallationAddress: State<AddressAdapterModel?>,
    chooseSameAddress: (Boolean) -> Unit,
    warning: DeliveryWarning,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PdsTheme.colors.background.secondary)
            .wrapContentHeight()
            .padding(vertical = 16.dp),
    ) {
        // The flag takes its first value from sameInstallation, with null read as false. Because
        // remember has no key, later changes to sameInstallation do not reset it. After that it
        // changes only through the checkbox below.
        val checkedChange = remember {
            mutableStateOf(sameInstallation.value ?: false)
        }
        // This scope belongs to this composition and is passed to chooseAddress, so the caller can
        // open the sheet from a click handler. Compose cancels it when the block leaves
        // composition.
        val coroutineScope = rememberCoroutineScope()
        // The same sheet state goes to both the "change" link and InstallationAddressEmpty, so
        // both paths control one bottom sheet.
        val sheetState = rememberPdsModalBottomSheetState(skipHalfExpanded = true)

        Text(
            text = if (isOnlyInstallation) {
                stringResource(R.string.checkout_step_only_installation)
            } else {
                stringResource(R.string.set_up)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            color = PdsTheme.colors.neutral.secondary,
            style = PdsTheme.typography.title.small,
        )
        // The delivery-type warning appears only in the installation-only mode. The warnings
        // further down appear only when showProducts is true.
        if (isOnlyInstallation) {
            WarningBlockContainer(
                warning = warning,
                show = DeliveryWarning.DeliveryTypeWarning
            )
        }
        if (showProducts) {
            // Holds the width of the product row in pixels. It is 0 until the first onSizeChanged
            // callback, and writing to it causes the cards to recompose with the new width.
            val state = remember {
                mutableIntStateOf(0)
            }
            // onSizeChanged sits before horizontalScroll, so it reports the visible width that
            // fillMaxWidth gives, not the scrollable content width. For a row 360dp wide, each
            // card becomes 328dp, so one card fills the view and the next one scrolls in.
            // IntrinsicSize.Max makes the row as tall as its tallest card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { intSize ->
                        state.intValue = intSize.width
                    }
                    .horizontalScroll(rememberScrollState())
                    .padding(top = 8.dp)
                    .height(IntrinsicSize.Max)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                installationProducts.forEach { product ->
                    Column(
                        // Each card is as wide as the measured row minus its horizontal paddings
                        modifier = Modifier
                            .width(with(LocalDensity.current) { state.intValue.toDp() } - 32.dp)
                            .wrapContentHeight()
                            .border(1.dp, PdsTheme.colors.neutral.border, RoundedCornerShape(8.dp))
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    ) {
                        // A missing product or a null title shows as empty text instead of
                        // failing.
                        Text(
                            text = product?.title.orEmpty(),
                            color = PdsTheme.colors.neutral.primary,
                            style = PdsTheme.typography.caption.medium,
                        )
                        // A null price leaves the line empty. Otherwise PriceFormatter formats the
                        // value with withSpace set to true.
                        Text(
                            text = product?.price?.let {
                                PriceFormatter.format(
                                    value = it, withSpace = true
                                )
                            }.orEmpty(),
                            color = PdsTheme.colors.neutral.secondary,
                            style = PdsTheme.typography.body.medium,
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(id = R.string.installation_address),
                    color = PdsTheme.colors.neutral.secondary,
                    style = PdsTheme.typography.body.large,
                )
                // The "change" link is shown only after an address has been picked. Before that,
                // InstallationAddressEmpty below offers the first choice.
                if (selectedInstallationAddress.value != null) {
                    Text(
                        text = stringResource(id = R.string.change),
                        modifier = Modifier.clickable {
                            // The address is read when the click happens, not during composition,
                            // so the id passed on is the current selection.
                            val adapterAddress = selectedInstallationAddress.value
                            chooseAddress(
                                coroutineScope,
                                adapterAddress?.id.orEmpty(),
                                sheetState,
                                installationAddresses
                            )
                        },
                        color = PdsTheme.colors.accent.link,
                        style = PdsTheme.typography.body.medium,
                    )
                }
            }
            WarningBlockContainer(
                warning = warning,
                show = DeliveryWarning.InstallationAddressWarning,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
            )
            // Simplified, the checkbox shows only when the mode is not installation-only,
            // canSelectSameAddress is true, and hasSameAddress is false. If any one of these
            // fails, no checkbox appears, but checkedChange keeps its first value.
            if (!(isOnlyInstallation || !canSelectSameAddress || hasSameAddress)) {
                // onCheckedChange sets the local flag before calling chooseSameAddress. This way
                // the box and the address blocks below show the new choice even if the caller
                // changes nothing.
                PDSCheckBoxText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    size = Size.L,
                    state = PDSCheckBoxState(checkedChange.value),
                    content = {
                        Text(text = stringResource(R.string.installation_same_address))
                    },
                    onCheckedChange = {
                        checkedChange.value = it
                        chooseSameAddress(it)
                    },
                )
            }
            // Three cases follow. If the box is checked, no address block shows. If it is
            // unchecked and no address is chosen, the empty prompt shows. If it is unchecked and
            // an address is chosen, that address card shows.
            if (!(checkedChange.value || selectedInstallationAddress.value != null)) {
                InstallationAddressEmpty(
                    scope = coroutineScope,
                    chosenAddressId = selectedInstallationAddress,
                    installationAddresses = installationAddresses,
                    chooseAddress = chooseAddress,
                    modalBottomSheetState = sheetState
                )
            }
            // The !! depends on the null check earlier in this same condition.
            if (!checkedChange.value && selectedInstallationAddress.value != null) {
                BuildInstallationAddressChosen(address = selectedInstallationAddress.value!!)
            }
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                color = PdsTheme.colors.neutral.divider,
                thickness = 1.dp,
            )
            // The date section appears even when the same-address box is checked. Only the address
            // blocks depend on the flag.
            Text(
                text = stringResource(R.string.installation_date),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                color = PdsTheme.colors.neutral.secondary,
                textAlign = TextAlign.Start,
                style = PdsTheme.typography.body.large,
            )
            WarningBlockContainer(
                warning = warning,
                show = DeliveryWarning.InstallationDateWarning,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
            )
            // The date state and the picker callback are passed through unchanged. Picking a date
            // is up to the caller, and the result comes back through installationDate.
            BuildDateInstallation(
                dateState = installationDate,
                pickDate = pickInstallationDate,
            )
        } else {
            // Shown in place of the products, address and date sections when showProducts is
            // false.
            InstallationAddressUnavailable(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Builds only the flat and floor part of an address, using a different string resource for each
 * combination. It never reads the street or the id.
 */
fun formatAddress(context: Context, address: AddressAdapterModel): String {
    val floor = address.floor
    val flat = address.flat
    return when {
        // With both fields empty, it returns an empty string, so the caller can skip the line.
        flat.isEmpty() && floor.isEmpty() -> ""
        // Flat is passed before floor as the format arguments. For flat "12" and floor "3",
        // apartment_floor gets "12" and "3" in that order.
        flat.isNotEmpty() && floor.isNotEmpty() -> context.getString(
            R.string.apartment_floor,
            flat,
            floor
        )

        // For flat "12" with an empty floor, only flat_value is used. The else branch is reached
        // only when the floor is set and the flat is empty.
        flat.isNotEmpty() -> context.getString(R.string.flat_value, flat)
        else -> context.getString(R.string.floor_value, floor)
    }
}
