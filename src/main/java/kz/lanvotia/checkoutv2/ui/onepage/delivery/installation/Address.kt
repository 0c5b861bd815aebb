/*
 * Draws the installation-address parts of the delivery step with Compose. There are four pieces: a
 * bordered card for an address already chosen, a selectable list of saved addresses under an
 * add-new link, an empty-state card whose button passes the choice to a caller-supplied handler,
 * and an error notice for when installation is unavailable. Data and actions all come in through
 * parameters. The only state held here is the list's locally remembered selected id. In the list,
 * both a row tap and a radio tap go through selectOption, and chooseAddress runs only when that
 * call returns true.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery.installation

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.example.domain.AddressAdapterModel
import kz.lanvotia.checkoutv2.ui.onepage.payment.selectOption
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.NotificationInPageState
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.PDSNotificationInPage
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import theme.PdsThemeExtra

/**
 * Shows one address as a card, with street and house on the first line and city below. The border
 * comes after the top and horizontal padding in the modifier chain, so those paddings act as outer
 * margins and the border is drawn inside the 16dp side inset.
 */
@Composable
fun BuildInstallationAddressChosen(address: AddressAdapterModel) {
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
            .border(width = 1.dp, PdsThemeExtra.colors.neutral().border, shape = RoundedCornerShape(8.dp))
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_order_location),
            contentDescription = "",
            modifier = Modifier.padding(start = 16.dp, top = 24.dp)
        )
        Column(verticalArrangement = Arrangement.Top) {
            // Joins street and house with a comma and space, so street "Main" and house "5"
            // display as "Main, 5".
            Text(
                text = "${address.street}, ${address.house}",
                modifier = Modifier.padding(start = 12.dp, top = 10.dp),
                color = PdsThemeExtra.colors.neutral().textPrimary,
                style = PdsThemeExtra.typography.bold.primary
            )
            Text(
                text = address.city,
                modifier = Modifier.padding(start = 12.dp, bottom = 10.dp),
                color = PdsThemeExtra.colors.neutral().textSecondary,
                style = PdsThemeExtra.typography.regular.secondary
            )
        }
    }
}

/**
 * Lists the caller's addresses as radio rows under a link that starts creating a new address. It
 * reports a selection through chooseAddress with the full address model. It never changes
 * installationAddresses itself.
 */
@Composable
fun BuildInstallationAddresses(
    createAddress: (() -> Unit),
    chosenAddressId: String,
    installationAddresses: State<List<AddressAdapterModel>?>,
    chooseAddress: (AddressAdapterModel) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        Row {
            Image(
                painter = painterResource(id = R.drawable.blue_plus),
                contentDescription = "",
                modifier = Modifier.padding(top = 12.dp)
            )
            // Only this text is clickable, so tapping the plus icon beside it does nothing.
            PdsText(
                text = stringResource(id = R.string.insert_new_address),
                modifier = Modifier
                    .padding(start = 4.dp, top = 10.dp)
                    .clickable { createAddress() },
                color = PdsThemeExtra.colors.accent().link,
                style = PdsThemeExtra.typography.bold.primary
            )
        }

        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = PdsThemeExtra.colors.neutral().divider,
            thickness = 1.dp
        )

        // The remember call has no key, so chosenAddressId seeds the selection only on first
        // composition. A different id passed on a later recomposition does not reset it.
        // Destructuring the MutableState gives the current value and its setter, and the value is
        // read during composition, so calling the setter recomposes the rows and moves the checked
        // radio.
        val (chosenId, setChosenId) = remember { mutableStateOf(chosenAddressId) }

        // A null list and an empty list both leave only the header and divider. Reading value here
        // subscribes this composable to the State, so a new list rebuilds every row.
        installationAddresses.value?.forEach { address ->
            ConstraintLayout(modifier = Modifier
                .wrapContentSize()
                .clickable(onClick = {
                    if (selectOption(address.id, setChosenId, chosenId, null))
                        chooseAddress(address)
                })) {
                // the fourth reference is created but never constrained
                val (radio, street, details, extra, line) = createRefs()
                // The radio repeats the row's click logic, so tapping the radio or the rest of the
                // row has the same effect. It is linked to both the top and bottom of the parent,
                // which centres it vertically in the row.
                RadioButton(
                    selected = address.id == chosenId,
                    onClick = {
                        if (selectOption(address.id, setChosenId, chosenId, null))
                            chooseAddress(address)
                    },
                    modifier = Modifier
                        .constrainAs(radio) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(top = 0.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = PdsThemeExtra.colors.accent().selected,
                        unselectedColor = PdsThemeExtra.colors.neutral().border
                    )
                )

                // Starts at the radio's end edge and the parent's top. The 4dp top padding brings
                // the bold line roughly in line with the radio.
                Text(
                    text = "${address.street}, ${address.house}",
                    modifier = Modifier
                        .constrainAs(street) {
                            top.linkTo(parent.top)
                            start.linkTo(radio.end)
                        }
                        .padding(top = 4.dp),
                    color = PdsThemeExtra.colors.neutral().textPrimary,
                    style = PdsThemeExtra.typography.bold.secondary
                )

                // Placed under the street line at the same start edge. formatAddress is given the
                // composition's Context taken from LocalContext.
                Text(
                    text = formatAddress(LocalContext.current, address),
                    modifier = Modifier.constrainAs(details) {
                        top.linkTo(street.bottom)
                        start.linkTo(radio.end)
                    },
                    color = PdsThemeExtra.colors.neutral().textTertiary,
                    style = PdsThemeExtra.typography.regular.secondary
                )

                // Anchored to the parent's bottom-start corner. Its 16dp top padding leaves space
                // between the text above and the rule.
                Divider(
                    modifier = Modifier
                        .constrainAs(line) {
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(top = 16.dp),
                    color = PdsThemeExtra.colors.neutral().divider,
                    thickness = 1.dp
                )
            }
        }
    }
}

/**
 * Shows a prompt card with a button for when no installation address has been set. The button does
 * not open anything itself. It calls chooseAddress with the scope, the current address id, the
 * bottom-sheet state and the address list, leaving the caller to act on them. When chosenAddressId
 * holds null, the id passed is an empty string.
 */
@Composable
fun InstallationAddressEmpty(
    scope: CoroutineScope,
    chosenAddressId: State<AddressAdapterModel?>,
    installationAddresses: State<List<AddressAdapterModel>>,
    chooseAddress: (CoroutineScope, String, PdsModalBottomSheetState, State<List<AddressAdapterModel>>) -> Unit,
    modalBottomSheetState: PdsModalBottomSheetState
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .border(width = 1.dp, PDSTheme.colors.neutral().border, shape = RoundedCornerShape(8.dp))
    ) {
        // The text is declared before the image yet links to image.end. ConstraintLayout resolves
        // references after all children are declared, so the order of the calls does not affect
        // placement.
        val (image, text, button) = createRefs()
        Text(
            text = stringResource(id = R.string.set_installation_address),
            modifier = Modifier
                .constrainAs(text) {
                    top.linkTo(parent.top)
                    start.linkTo(image.end)
                }
                .padding(start = 16.dp, top = 24.dp),
            color = PDSTheme.colors.neutral().textPrimary,
            style = PDSTheme.typography.bold.primary
        )
        Image(
            painter = painterResource(id = R.drawable.ic_location_orange),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .padding(start = 16.dp, top = 24.dp)
        )
        PDSButton(
            onClick = {
                chooseAddress(
                    scope,
                    chosenAddressId.value?.id ?: "",
                    modalBottomSheetState,
                    installationAddresses
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(button) {
                    // The button is constrained only to the bottom of the text. Its width comes
                    // from fillMaxWidth, and its 16dp padding is applied after the constraint,
                    // which insets it inside the bordered card.
                    top.linkTo(text.bottom)
                }
                .padding(16.dp),
            text = stringResource(R.string.choose_installation_address),
            size = ButtonSize.XXL,
            style = ButtonStyle.SECONDARY,
            state = ButtonState.Enabled,
        )
    }
}

/**
 * Shows an error-styled in-page notification with a trailing icon and a fixed string resource as
 * subtitle. The modifier is passed straight through so the caller decides where it sits.
 */
@Composable
fun InstallationAddressUnavailable(
    modifier: Modifier = Modifier
) {
    PDSNotificationInPage(
        subtitleText = stringResource(R.string.installation_unavailable),
        modifier = modifier,
        state = NotificationInPageState.ERROR,
        showTrailingIcon = true,
    )
}
