/*
 * Builds the card-payment start screen: a toolbar, a status banner fed by SDK flows, a Google Pay
 * entry, the saved-card list and a bottom "next" button, all wrapped in a modal bottom sheet that
 * asks for the CVV. The page's state (URL, cards, selected card and index, loading flag) is held
 * here and passed to child composables that read and write it. fetchMerchantsWithNextStep fills
 * that state once from a LaunchedEffect. The button opens the sheet and focuses its input, and
 * back either hides the sheet or closes the page.
 */
package kz.syraren.apay_android.ui.pages.startview

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.googlepay.GooglePayLauncher
import kotlinx.coroutines.launch
import kz.syraren.apay_android.data.model.BankCard
import kz.syraren.apay_android.data.utils.recomposeHighlighter
import kz.syraren.apay_android.ui.pages.googlepay.GPayView
import kz.syraren.apay_android.ui.pages.startview.start_processing_ext.EnterCvvBottomSheet
import kz.syraren.apay_android.ui.pages.startview.start_processing_ext.InitButtonNext
import kz.syraren.apay_android.ui.pages.startview.start_processing_ext.InitViewStartProcessingCards
import kz.syraren.apay_android.ui.ui_components.BackHandler
import kz.syraren.apay_android.ui.ui_components.TopInfoView
import kz.syraren.apay_android.ui.ui_components.ViewToolbar
import kz.syraren.apay_android.ui.ui_components.progressBarView
import resources.R
import theme.PageBackgroundColor
import theme.SheetBackgroundColor
import sdk.config.localized
import sdk.config.SdkConfig
import sdk.config.openGooglePay

@SuppressLint("UnrememberedMutableState")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StartProcessingPage(
    syraRenBaseGooglePay: GooglePayLauncher,
    actionClose: (() -> Unit),
    backgroundColor: Color = PageBackgroundColor
) {
    // skipHalfExpanded makes show() go straight to the fully expanded state, so the CVV sheet
    // never stops halfway.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        // the sheet state is never changed by swipe gestures
        confirmValueChange = { false },
        skipHalfExpanded = true,
    )
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current as Activity
    // Back is checked against the sheet first, so the first press dismisses an open sheet and only
    // a press with the sheet hidden calls actionClose.
    BackHandler {
        coroutineScope.launch {
            if (sheetState.isVisible) sheetState.hide()
            else actionClose()
        }
    }
    // Both values come from SdkConfig's shared flows, so any emission recomposes the banner and
    // the button.
    val resultMsG = SdkConfig.resultFlow.collectAsState()
    val resultState = SdkConfig.stateFlow.collectAsState()
    // These rememberSaveable holders keep their values across configuration changes. They are
    // handed by reference to the sheet, the card list, the button and the fetch, which all update
    // the same instances.
    val urlMaster = rememberSaveable { mutableStateOf<String?>(null) }
    val isLoad = rememberSaveable { mutableStateOf(true) }
    // The value is null when the launcher has no viewModel, and the "== true" check below then
    // treats it as false.
    val getUseGooglePayNext = syraRenBaseGooglePay.viewModel?.canUseGooglePay?.collectAsState()
    val selectedCard: MutableState<BankCard?> =
        rememberSaveable{ mutableStateOf(null) }
    // Recomposition follows only when the list is replaced through .value, not when the list held
    // inside is changed in place.
    val listCards = rememberSaveable { mutableStateOf<MutableList<BankCard>>(mutableListOf()) }
    val selectedIndex = rememberSaveable { mutableStateOf(0) }
    // This same instance is given to the sheet and requested in the button's onClick, which ties
    // the button to the CVV field.
    val keyFocus = FocusRequester()
    val focusManager = LocalFocusManager.current
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState
    ) { contentPadding ->
        ModalBottomSheetLayout(
            sheetContent = {
                EnterCvvBottomSheet(
                    {
                        // Focus is cleared before hiding so the keyboard closes together with the
                        // sheet.
                        focusManager.clearFocus()
                        coroutineScope.launch {
                            sheetState.hide()
                        }
                    },
                    {
                        coroutineScope.launch {
                            // The hint appears in this Scaffold's snackbar host, in Russian or
                            // Kazakh depending on localized.
                            scaffoldState.snackbarHostState.showSnackbar(
                                localized(
                                    ru = "CVV находится на задней стороне вашей платежной карты",
                                    kz = "CVV төлем картаңыздың артында орналасқан"
                                ),
                                null,
                                SnackbarDuration.Short
                            )
                        }
                    },
                    selectedCard.value?.maskedPanClearedWithPoint,
                    selectedCard.value?.id,
                    { isLoad.value = it },
                    keyFocus
                )
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetGesturesEnabled = false,
            sheetBackgroundColor = SheetBackgroundColor
        ) {
            ConstraintLayout {
                val (buttonNext) = createRefs()
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .recomposeHighlighter()
                        .background(backgroundColor)
                        .fillMaxSize()
                        .padding(contentPadding)
                ) {

                    ViewToolbar(
                        localized(
                            ru = "Оплата картой",
                            kz = "Карточка арқылы төлеу"
                        ), actionClose, R.drawable.ic_arrow_back
                    )
                    // The banner shows the latest result message and state collected above.
                    TopInfoView(resultMsG.value, resultState.value)
                    // The web flow opens Google Pay with urlMaster, which stays null until the
                    // fetch fills it.
                    GPayView(syraRenBaseGooglePay, openGooglePayForWebFlow = {
                        context.let { openGooglePay(context, urlMaster.value) }
                    })
                    // The card list is only composed once the fetch has supplied at least one
                    // card.
                    if (listCards.value.isNotEmpty()) {
                        InitViewStartProcessingCards(listCards.value, selectedCard, selectedIndex)
                    }
                }

                // The button reads resultMsG and the shared isLoad and selectedCard holders to
                // decide how it renders.
                InitButtonNext(
                    resultMsG.value,
                    isLoad,
                    selectedCard,
                    onClick = {
                        coroutineScope.launch {
                            // show() suspends until the sheet has finished expanding, so the focus
                            // request on the next line only runs once the CVV field is on screen.
                            sheetState.show()
                            keyFocus.requestFocus()
                        }
                    },
                    modifier = Modifier
                        .recomposeHighlighter()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                        .padding(bottom = 32.dp)
                        .constrainAs(buttonNext) {
                            // Linking only the bottom edge pins the button to the bottom of the
                            // ConstraintLayout, over the column, which fills the screen.
                            bottom.linkTo(parent.bottom)
                        }
                )
            }
            // The overlay is drawn after the page content, so it sits on top while loading or
            // while canUseGooglePay is true.
            if (isLoad.value || getUseGooglePayNext?.value == true) progressBarView()
            // The constant key runs the fetch once when the page enters composition and not on
            // later recompositions. It fills urlMaster, listCards, selectedCard and isLoad.
            LaunchedEffect(key1 = "CardRepository") {
                launch {
                    fetchMerchantsWithNextStep(
                        context,
                        urlMaster,
                        listCards,
                        selectedCard,
                        isLoad
                    )
                }
            }
        }
    }
}
