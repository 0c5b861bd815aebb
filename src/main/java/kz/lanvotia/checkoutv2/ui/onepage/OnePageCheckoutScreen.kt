/*
 * Lays out the one-page checkout in Compose: a toolbar on top, then a box where the checkout body
 * fills the space and a footer is drawn over its bottom edge. The toolbar and footer write their
 * measured heights into two int states that are handed to the body, and one saved phone string is
 * shared between the body and the footer's get-SMS button. The footer follows the view model's
 * footer flow and shows a total with an order button, a get-SMS button or nothing. The get-SMS
 * button starts a login and, on success, opens an OTP bottom sheet that calls the view model's
 * onInit once a code arrives.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import app.checkout.onepage.OnePageFooterUi
import formatter.PhoneFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import fragments.findFragment
import pds.theme.PdsTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.util.formatPrice
import pds.theme.getColors
import pds.theme.getTypography
import result.Result2 as Result
import timber.log.Timber

/**
 * Screen root, callable only on OnePageCheckoutFragment. Both size states hold 0 until the toolbar
 * or footer is first measured, and the phone string is kept with rememberSaveable so it outlives
 * configuration changes.
 */
@Composable
fun OnePageCheckoutFragment.OnePageCheckoutScreen(
    openBarCodeScanner: () -> Unit,
    orderClick: () -> Unit
) {
    val toolbarSize = remember { mutableIntStateOf(0) }
    val contentSize = remember { mutableIntStateOf(0) }
    val phone = rememberSaveable { mutableStateOf("") }

    val focusManager = LocalFocusManager.current

    Timber.d("OnePageCheckoutScreen recomposition")
    // A tap in the column that no child consumes clears focus from whatever field holds it.
    Column(
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = {
                focusManager.clearFocus(false)
            })
        }
    ) {
        OnePageCheckoutToolbar(
            openBarCodeScanner = openBarCodeScanner,
            toolbarSize = { height -> toolbarSize.intValue = height },
        )

        // The body is drawn first and the footer after it at BottomCenter, so the footer lies on
        // top of the body's lower edge rather than below it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            BuildOnePageCheckout(
                phoneState = phone,
                toolbarHeightState = toolbarSize,
                bottomBarHeightState = contentSize
            )
            // Every change in the footer's height is written to contentSize, which the body
            // receives as bottomBarHeightState.
            OnePageFooterVM(
                orderClick = orderClick,
                phoneState = phone,
                modifier = Modifier.onSizeChanged { contentSize.intValue = it.height }
            )
        }
    }
}

@Composable
fun Fragment.OnePageCheckoutToolbar(
    openBarCodeScanner: () -> Unit,
    toolbarSize: (Int) -> Unit,
) {
    Timber.d("OnePageCheckoutToolbar recomposition")
    val clickCount = remember { mutableIntStateOf(0) }
    // Five taps in quick succession open the barcode scanner; the count resets after 500 ms without a tap.
    LaunchedEffect(key1 = clickCount.intValue) {
        // Each tap changes the key, which cancels the running effect and starts a new one, so
        // every tap pushes the 500 ms reset back; taps at 0, 300, 600, 900 and 1200 ms reach 5,
        // while a 600 ms gap drops the count to 0. Resetting before the callback makes a sixth tap
        // begin a new series.
        if (clickCount.intValue == 5) {
            clickCount.intValue = 0
            openBarCodeScanner()
        }
        delay(500)
        clickCount.intValue = 0
    }

    // The whole bar is the tap target, and indication = null removes the ripple, so the taps give
    // no visual feedback. Back pops the nav controller of the grandparent fragment; if either
    // parent is null, nothing happens.
    PdsTopAppBar(
        title = stringResource(id = R.string.checkout_title),
        modifier = Modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { clickCount.intValue++ }
            )
            .onSizeChanged {
                // Reports the height in pixels on every size change.
                toolbarSize(it.height)
            },
        true,
        onNavigationClick = {
            parentFragment?.parentFragment?.findNavController()?.popBackStack()
        }
    )
}

/**
 * Draws the footer from a ready OnePageFooterUi; the view model is used here only to follow
 * orderState for the order button.
 */
@Composable
fun OnePageFooter(
    model:  OnePageFooterUi,
    phoneState: MutableState<String>,
    modifier: Modifier = Modifier,
    orderClick: () -> Unit,
    viewModel: OnePageCheckoutViewModel
) {
    Timber.d("OnePageFooter recomposition")
    val surfaceColor = getLocalColors().current.surface.main
    Surface(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        color = surfaceColor,
        elevation = 8.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without a summary the row holds only the button branch and no total is shown.
            model.summary?.let {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    PdsText(
                        text = it.price.formatPrice(true),
                        color = getColors().text.primary,
                        style = getTypography().body.large
                    )
                    // The saving line appears only for a nonzero economy, so a zero saving shows
                    // just the price.
                    if (it.economy != 0) {
                        PdsText(
                            text = stringResource(R.string.cascade_saving, it.economy.formatPrice(false)),
                            color = getColors().accent.main,
                            style = getTypography().body.small
                        )
                    }
                }
            }
            // Switching button kinds removes the other branch from composition, dropping its
            // remembered state and collector.
            when(model.checkoutButton) {
                OnePageCheckoutButton.CHECKOUT -> {
                    var buttonState by remember { mutableStateOf(ButtonState.Enabled) }
                    // Collection starts when this branch enters composition and lasts while it
                    // stays; Idle keeps whatever state the last result set.
                    LaunchedEffect(key1 = Unit) {
                        viewModel.orderState.collect {
                            when (it) {
                                is Result.Loading -> buttonState = ButtonState.Loading
                                is Result.Idle -> {}
                                is Result.Success -> buttonState = ButtonState.Enabled
                                is Result.Error -> buttonState = ButtonState.Enabled
                            }
                        }
                    }
                    // Clicks go straight to orderClick; orderState drives only the displayed
                    // button state.
                    PDSButton(
                        onClick = orderClick,
                        text = stringResource(id = R.string.сheckout),
                        size = ButtonSize.L,
                        style = model.buttonStyle,
                        state = buttonState
                    )
                }
                OnePageCheckoutButton.AUTH -> {
                    // Gets the same phone state that is passed to the body.
                    OnePageGetSmsButton(phoneState = phoneState)
                }
                // Leaves only the summary, if there is one.
                OnePageCheckoutButton.NO_BUTTON -> {}
            }
        }
    }
}

@Composable
fun OnePageFooterVM(
    orderClick: () -> Unit,
    phoneState: MutableState<String>,
    modifier: Modifier = Modifier,
    viewModel: OnePageCheckoutViewModel = viewModel()
) {
    // Starts as Idle until footerState emits. Only Success renders the footer, so for any other
    // value nothing is composed, onSizeChanged does not run and contentSize keeps its last value,
    // 0 on first load.
    val model = viewModel.footerState.collectAsState(initial = Result.Idle())
    Timber.d("OnePageFooterVM recomposition ${model.value}")
    if (model.value is Result.Success) {
        OnePageFooter(
            model = (model.value as Result.Success).value,
            modifier = modifier,
            viewModel = viewModel,
            orderClick = orderClick,
            phoneState = phoneState
        )
    }
}

/**
 * Called from the footer with the default viewModel(), which under the same owner returns the same
 * OnePageCheckoutViewModel instance the footer uses.
 */
@Composable
fun OnePageGetSmsButton(phoneState: MutableState<String>, viewModel: OnePageCheckoutViewModel = viewModel(),) {
    var buttonState by remember { mutableStateOf(ButtonState.Enabled) }
    // Captured here so the collector below can find a fragment to host the sheet.
    val activity = PdsTheme.activity
    LaunchedEffect(key1 = Unit) {
        // Loading and Error only set the button state; Idle changes nothing.
        viewModel.userDelegate.eventsFlow.collect {
            when (it) {
                is Result.Loading -> buttonState = ButtonState.Loading
                is Result.Idle -> {}
                is Result.Error -> buttonState = ButtonState.Enabled
                is Result.Success -> {
                    buttonState = ButtonState.Enabled
                    // The phone is read when success arrives, not at tap time, so an edit made in
                    // between is the number shown on the sheet.
                    val phone = phoneState.value
                    // A fresh sheet state for each success, with no half-expanded stop.
                    val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                    // If no fragment is found for the activity, the success is handled and no
                    // sheet appears.
                    findFragment(activity)?.showBottomSheet(sheetState) {
                        // This scope belongs to the sheet's composition, so the launched work is
                        // cancelled if the sheet leaves composition first.
                        val scope = rememberCoroutineScope()
                        AuthOtpBottomSheetScreen(
                            phoneNumber = PhoneFormatter.format(phone),
                            isScroll = false,
                            sheetState = sheetState,
                            modifier = Modifier.fillMaxSize(),
                            type = "checkout",
                            onReceiveOTP = {
                                scope.launch {
                                    // The signed-in customer and their cart are loaded, then the
                                    // sheet is hidden.
                                    viewModel.onInit()
                                    // Runs only after onInit returns, since both run in one
                                    // coroutine.
                                    sheetState.hide()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    // Each tap passes the phone text as it stands at tap time; the button state changes only
    // through eventsFlow events.
    PDSButton(
        modifier = Modifier.fillMaxWidth(),
        style = ButtonStyle.ACCENT,
        onClick = { viewModel.userDelegate.login(phoneState.value, viewModel) },
        text = stringResource(id = R.string.get_sms),
        size = ButtonSize.XL,
        state = buttonState
    )
}
