/*
 * Builds the checkout's receiver block: the chosen saved receiver, and a switch that opens phone
 * and name fields for another person collecting the order. Field values reach the caller only
 * through onChangeAnotherPeopleListener as (switch on, phone, name), on each switch flip,
 * keystroke and contact pick. A contact pick takes two steps: a READ_CONTACTS request, then the
 * system contact picker. The picker's result is looked up in the contacts provider and written
 * into the fields. The block also reports its position so the checkout can scroll to it.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ireward.htmlcompose.HtmlText
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import android.Manifest
import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.elberio.cards.PdsCard
import inputicon.InputIcon
import kotlin.math.roundToInt
import kz.lanvotia.checkoutv2.ui.onepage.CheckoutScrollParts
import kz.lanvotia.checkoutv2.ui.onepage.other.WarningBlockContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.switcher.PDSSwitcher
import kz.lanvotia.mobile.pixeldesignsystem.compose.switcher.Size
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import app.elberio.switches.PDSSwitchState
import theme.themeColors
import theme.themeTypography
import phone.format.PhoneVisualTransformation
import delivery.DeliveryWarning

/**
 * HtmlText renders the disclaimer resource as HTML, with 8 dp padding and the primary text colour.
 */
val virtualProductDisclaimerContent = @Composable {
    HtmlText(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.virtual_product_disclaimer),
        style = PDSTheme.typography.regular.style.copy(color = PDSTheme.colors.text.primary)
    )
}

/**
 * isLastItem hides both the top divider and the another-person card. warning goes to
 * WarningBlockContainer together with the ReceiverWarning kind.
 */
@Composable
fun BuildReceiverBlock(
    openReceivers: () -> Unit,
    model: ReceiverAdapterModel?,
    anotherPerson: Boolean,
    isLastItem: Boolean,
    scrollState: ScrollState,
    setBlockPosition: (CheckoutScrollParts, Int) -> Unit,
    onChangeAnotherPeopleListener: (Boolean, String, String) -> Unit,
    warning: DeliveryWarning
) {
    // After each layout the column reports its top as its y in the root plus the current scroll,
    // so the value stays the same as the page scrolls. Example: drawn at 300 px while scrolled by
    // 1200 px, it reports 1500.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 4.dp
            )
            .onGloballyPositioned { coordinates ->
                setBlockPosition(
                    CheckoutScrollParts.RECEIVERS,
                    coordinates.positionInRoot().y.roundToInt() + scrollState.value
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!isLastItem) {
            Divider(
                modifier = Modifier.padding(top = 16.dp),
                color = PDSTheme.colors.divider.primary,
                thickness = 2.dp
            )
        }

        // The card depends on the caller's anotherPerson and on isLastItem, not on the local
        // switch state.
        if (anotherPerson && !isLastItem) {
            PdsCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = PDSTheme.colors.warning.primary
            ) {
                Text(
                    modifier = Modifier.padding(12.dp),
                    text = stringResource(R.string.receiver_another_person_info)
                )
            }
        }

        // The chosen one of the saved receivers ([model]); a tap on the row opens their list.
        Column(modifier = Modifier.padding(top = 16.dp).fillMaxWidth().clickable(onClick = openReceivers)) {
            Text(text = stringResource(R.string.receivers), style = themeTypography().body.regular, color = themeColors().content.text)
            // The summary line appears only when model is non-null, as title, phone.
            model?.let { Text(text = "${it.title}, ${it.phone}", style = themeTypography().body.regular, color = themeColors().content.text) }
        }

        // This switch state is local and starts from anotherPerson, so it matches the caller
        // whenever this block enters composition again.
        val addOtherPeopleState = remember { mutableStateOf(anotherPerson) }
        // Both input states are remembered at this level, so they keep their text across switch
        // flips; that is why the effect below empties them.
        val phoneNumberState = rememberPDSInputState()
        val nameState = rememberPDSInputState()

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 16.dp)
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = "Заказ заберет другой человек",
                style = themeTypography().body.regular,
                color = themeColors().content.text,
                textAlign = TextAlign.Start,
            )

            // Turning the switch off reports the current field values at that moment. When it
            // turns on, empty values are reported, matching the fields the clearing effect empties.
            PDSSwitcher(
                size = Size.M,
                state = PDSSwitchState(addOtherPeopleState.value),
                onCheckedChange = {
                    addOtherPeopleState.value = it
                    onChangeAnotherPeopleListener(
                        it,
                        if (it) "" else phoneNumberState.textState.value,
                        if (it) "" else nameState.textState.value
                    )
                }
            )
        }

        // The effect is keyed on Unit but sits inside this branch. It runs once each time the
        // switch turns on and the branch enters composition, clearing any earlier phone and name.
        if (addOtherPeopleState.value) {
            LaunchedEffect(Unit) {
                phoneNumberState.textState.value = ""
                nameState.textState.value = ""
            }
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Only this context's contentResolver is used.
                val activity = LocalContext.current

                // The listener gets the number as the contact stores it, while the field gets the
                // digits-only, trimmed form. Example: "8 (701) 000-00-00" becomes "87010000000",
                // which is 11 digits starting with 8, so the field shows "7010000000". A 10-digit
                // number is kept as it is.
                val onContactPicked = { number: String, name: String ->

                    onChangeAnotherPeopleListener(true, number, name)
                    val phoneNumber = number.filter { it.isDigit() }

                    // Drop a leading 7 or 8 prefix of an 11-digit number
                    val resultPhoneNumber = when {
                        phoneNumber.length == 11 && phoneNumber.startsWith("7") -> phoneNumber.substring(1)
                        phoneNumber.length == 11 && phoneNumber.startsWith("8") -> phoneNumber.substring(1)
                        else -> phoneNumber
                    }
                    phoneNumberState.textState.value = resultPhoneNumber
                    nameState.textState.value = name
                }

                // A dismissed picker returns a null uri, and nothing happens.
                val contacts =
                    rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
                        uri?.let { contactUri ->
                            try { // Run query
                                val resolver: ContentResolver =
                                    activity.contentResolver

                                val cursor: Cursor? =
                                    resolver.query(
                                        contactUri,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                var contactName = ""
                                var number = ""
                                // Only the first row of the picked contact is read. With no cursor
                                // or no row, both the name and the number stay empty, and an empty
                                // pick is still reported, clearing the fields.
                                if (cursor?.moveToFirst() == true) {
                                    // Fall back through the name columns while the name is blank
                                    contactName =
                                        cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                                    if (contactName.isBlank()) {
                                        contactName =
                                            cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY))
                                    }
                                    if (contactName.isBlank()) {
                                        contactName =
                                            cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.PHONETIC_NAME)).orEmpty()
                                    }
                                    if (contactName.isBlank()) {
                                        contactName =
                                            cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_ALTERNATIVE))
                                    }
                                    // The contact's id then selects its rows in the phone table
                                    // through the CONTACT_ID selection argument.
                                    val idColumnIndex =
                                        cursor.getColumnIndex(ContactsContract.PhoneLookup._ID)
                                    val contactId = cursor.getString(idColumnIndex)

                                    val numberCursor: Cursor? =
                                        resolver.query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                            arrayOf(contactId.toString()),
                                            null
                                        )

                                    // The last phone number of the contact wins
                                    numberCursor?.let { cursor2 ->
                                        while (cursor2.moveToNext()) {
                                            number =
                                                cursor2.getString(
                                                    cursor2.getColumnIndex(
                                                        ContactsContract.CommonDataKinds.Phone.NUMBER
                                                    )
                                                )
                                        }
                                        cursor2.close()
                                    }
                                }
                                cursor?.close()
                                // Any exception thrown above skips this call, so the listener is
                                // not called and the fields stay as they were.
                                onContactPicked.invoke(number, contactName)
                            } catch (e: Exception) {
                                // Contact lookup failures are ignored
                            }
                        }
                    }

                // Each tap on the contact icon requests READ_CONTACTS. Only a grant opens the
                // picker; a denial does nothing.
                val permission =
                    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                        if (isGranted)
                            contacts.launch(null)
                    }
                WarningBlockContainer(warning = warning, DeliveryWarning.ReceiverWarning)
                // Input is limited to 10 digits with no country prefix. The filter rejects any
                // text with non-digits, so typed input and
                // contact picks both stay digits-only.
                PDSTextField(
                    size = InputSize.XXL,
                    modifier = Modifier,
                    state = phoneNumberState,
                    label = stringResource(R.string.phone_num),
                    visualTransformation = PhoneVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    maxLength = 10,
                    filter = { TextUtils.isDigitsOnly(it) },
                    trailingIcon = InputIcon(
                        R.drawable.gray_user_1,
                        iconColor = themeColors().content.icon,
                        onClick = { permission.launch(Manifest.permission.READ_CONTACTS) }
                    ),
                    onValueChange = { number ->
                        onChangeAnotherPeopleListener(
                            addOtherPeopleState.value,
                            number,
                            nameState.textState.value
                        )
                    }
                )
                // Name changes report the switch state and the current phone. Unlike the phone
                // field, no maxLength or filter is passed.
                PDSTextField(
                    size = InputSize.XXL,
                    modifier = Modifier,
                    state = nameState,
                    label = stringResource(R.string.fname),
                    onValueChange = { name ->
                        onChangeAnotherPeopleListener(
                            addOtherPeopleState.value,
                            phoneNumberState.textState.value,
                            name
                        )
                    },
                )
            }
        }
    }
}
