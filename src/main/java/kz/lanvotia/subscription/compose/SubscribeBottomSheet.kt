/*
 * Shows a modal bottom sheet that collects an email to subscribe to a product's price-drop or
 * availability notice. SubscribeBottomSheet gets a Hilt view model, asks it to fetch an email, and
 * shows that value in the Email field. Email checks the typed address against a regex and then
 * either hands it to the sheet's callback or puts the field into an error state. The callback
 * launches the subscribe call that matches type. Each later value from subscriptionFlow clears
 * focus and hides the sheet, and a PRODUCT_AVAILABILITY value also runs onAvailable.
 */
package kz.lanvotia.subscription.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.regex.Pattern
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.ModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.setBottomSheetContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.subscription.R
import kz.lanvotia.subscription.SubscriptionDialogViewModel
import kotlinx.coroutines.launch

/**
 * price reaches the view model only on the PRICE_FALL branch. onAvailable runs only when
 * subscriptionFlow emits PRODUCT_AVAILABILITY.
 */
@Composable
fun SubscribeBottomSheet(
    bottomSheetState: PdsModalBottomSheetState,
    productId: String,
    type: SubscriptionType,
    price: Double? = null,
    onAvailable: () -> Unit = {}
) {

    val scope = rememberCoroutineScope()
    val viewModel = hiltViewModel<SubscriptionDialogViewModel>()

    val email by viewModel.emailFlow.collectAsStateWithLifecycle()

    // With a Unit key the effect starts once when the sheet enters composition and does not
    // restart on recomposition, so the email is fetched once per composition.
    LaunchedEffect(Unit) {
        viewModel.fetchEmail()
    }

    val focusManager = LocalFocusManager.current

    // collect suspends for as long as the sheet stays composed. Every emission, including null,
    // clears focus and hides the sheet; a null value only skips the onAvailable call.
    LaunchedEffect(Unit) {
        viewModel.subscriptionFlow.collect {
            if (it != null) {
                if (it == SubscriptionType.PRODUCT_AVAILABILITY) {
                    onAvailable.invoke()
                }
            }
            focusManager.clearFocus()
            bottomSheetState.hide()
        }
    }

    // The scope from rememberCoroutineScope is tied to this composition, so a subscribe call still
    // running when the sheet leaves composition is cancelled.
    val onValidEmail: (String) -> Unit = { email ->
        scope.launch {
            when (type) {
                SubscriptionType.PRICE_FALL -> viewModel.subscribe(productId, email, price)
                SubscriptionType.PRODUCT_AVAILABILITY -> viewModel.subscribe(
                    productId,
                    email
                )
            }
        }
    }

        ModalBottomSheet(
            sheetState = bottomSheetState,
            title = {
                BottomSheetTitle(
                    sheetState = bottomSheetState,
                    title = stringResource(
                        if (type == SubscriptionType.PRICE_FALL) kz.lanvotia.subscription.R.string.fall_price
                        else kz.lanvotia.subscription.R.string.report_receipt
                    )
                )
            }
        ) {
            Email(
                text = email,
                onValidEmail = onValidEmail,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp),
                type
            )
        }
}

@Composable
fun Email(
    text: String,
    onValidEmail: (String) -> Unit,
    modifier: Modifier = Modifier,
    type: SubscriptionType
) {
    // The field state is seeded from text, which is the email the view model exposes through
    // emailFlow.
    val textFieldState = PDSInputState(InputState.ENABLED, text)
    val emailNotValid = stringResource(id = R.string.email_error)
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top)) {
        PDSTextField(
            size = InputSize.XL,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            state = textFieldState,
            label = stringResource(id = R.string.email_label)
        )

        PDSButton(
            onClick = {
                val email = textFieldState.textState.value
                val emailPattern =
                    Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,8}\$", Pattern.CASE_INSENSITIVE)
                val emailMatcher = emailPattern.matcher(email)
                if (emailMatcher.matches())
                    onValidEmail.invoke(textFieldState.textState.value)
                else
                    textFieldState.stateHolder.value = InputState.ERROR(emailNotValid)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            text = stringResource(
                if (type == SubscriptionType.PRICE_FALL) kz.lanvotia.subscription.R.string.subscription_send_btn
                else kz.lanvotia.subscription.R.string.report_receipt
            ),
            size = ButtonSize.L,
            style = ButtonStyle.SECONDARY,
            state = ButtonState.Enabled
        )
    }
}

/**
 * Each call builds a new sheet state and passes a null price, so this entry point never sends a
 * price, even for PRICE_FALL.
 */
fun Fragment.navigateToSubscribe(productSkuForSubscribe: String, type: SubscriptionType) {
    val bottomSheetState = PdsModalBottomSheetState()
    setBottomSheetContent(bottomSheetState) {
        SubscribeBottomSheet(bottomSheetState, productSkuForSubscribe, type, null)
    }
}
