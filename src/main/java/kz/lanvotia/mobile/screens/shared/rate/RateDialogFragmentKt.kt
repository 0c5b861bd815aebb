/*
 * Renders a rating prompt inside a modal bottom sheet and reacts to the result of sending it.
 * RateBottomSheet wraps RateScreen. RateScreen reads the current rating from the view model, lets
 * the user pick one to five stars by tapping, and shows a comment field for low ratings. Pressing
 * send calls vm.send(). A collector on vm.sendStatusFlow waits for Success, then either opens the
 * in-app review flow for ratings above 3 or hides the sheet directly. The same sheetState is
 * passed down so the screen can close the sheet it lives in.
 */
package kz.lanvotia.mobile.screens.shared.rate

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import icons.RatingIcons
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.ModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.rating.RatingBar
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import result.Result2 as Result
import pds.theme.PdsTheme

/**
 * The header receives the same sheetState as the body, so both act on one sheet.
 */
@Composable
fun RateBottomSheet(sheetState: PdsModalBottomSheetState) {
    ModalBottomSheet(
        sheetState = sheetState,
        header = { BottomSheetHeader(sheetState = sheetState) },
    ) {
        RateScreen(sheetState)
    }
}

@Composable
internal fun RateScreen(
    sheetState: PdsModalBottomSheetState,
    vm: RateDialogViewModel = hiltViewModel()
) {
    // Starts at 0 until vm.rating emits. 0 means no star chosen, which drives the "later" button
    // and the disabled send button below.
    val rating by vm.rating.observeAsState(0)
    val activity = PdsTheme.activity
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the flow instance, so collection starts once and restarts only if the view model
    // exposes a different flow. Loading, Idle and Error leave the sheet open.
    LaunchedEffect(vm.sendStatusFlow) {
        vm.sendStatusFlow.collect { status ->
            when (status) {
                is Result.Loading -> {}
                is Result.Idle -> {}
                is Result.Success -> {
                    // rating is a delegated read, so this sees the value at the moment Success
                    // arrives: 4 or 5 goes to the review flow, and 1 to 3 closes the sheet at
                    // once.
                    if (rating > 3) {
                        showReviewManager(
                            activity = activity,
                            onSuccess = {
                                coroutineScope.launch { sheetState.hide() }
                            }
                        )
                    } else {
                        coroutineScope.launch { sheetState.hide() }
                    }
                }
                is Result.Error -> {}
            }
        }
    }

    val modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_logo_full),
            contentDescription = "logo",
            modifier = Modifier
                .width(250.dp)
                .height(80.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        PdsText(
            modifier = Modifier.fillMaxWidth(),
            style = PdsTheme.typography.titles.title3,
            text = stringResource(R.string.rate_thank_you_title),
            color = PdsTheme.colors.scheme.textPrimary,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        RatingBar(
            value = rating.toFloat(),
            starSize = 36.dp,
            activePainter = RatingIcons.starActive.painter,
            inactivePainter = RatingIcons.starInactive.painter,
            modifier = Modifier.pointerInput(Unit) {
                // Taps write vm.selectedRating, while the stars and the branches here read
                // vm.rating. The bands are 45dp and then 54dp wide, measured from the bar's left
                // edge: a tap at x = 100dp fails the first two checks and passes x < 153dp, giving
                // 3.
                detectTapGestures { offset ->
                    // Maps the horizontal tap position to a star count
                    vm.selectedRating.value = when {
                        offset.x < 45.dp.toPx() -> 1
                        offset.x < 99.dp.toPx() -> 2
                        offset.x < 153.dp.toPx() -> 3
                        offset.x < 207.dp.toPx() -> 4
                        else -> 5
                    }
                }
            },
            activeColor = PdsTheme.colors.scheme.accent,
        )
        // Remembered outside the if below, so typed text is kept while the field is hidden, for
        // example when the rating moves from 2 to 4 and back.
        val commentState = rememberPDSInputState()
        Spacer(modifier = Modifier.height(16.dp))
        if (rating in 1..3) {
            PdsText(
                style = PdsTheme.typography.titles.title3,
                text = stringResource(R.string.rate_what_is_problem_title),
                color = PdsTheme.colors.scheme.textPrimary
            )
            Spacer(modifier = Modifier.height(16.dp))
            PDSTextField(
                label = stringResource(R.string.rate_comment_tint),
                size = InputSize.XL,
                state = commentState,
                onValueChange = { vm.feedbackText.value = it },
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Shown only before a star is picked. close is passed by reference as the click handler.
        if (rating == 0) {
            PDSButton(
                onClick = vm::close,
                text = stringResource(R.string.rate_later),
                size = ButtonSize.L,
                style = ButtonStyle.GHOST,
                state = ButtonState.Enabled,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Send stays disabled at rating 0, and any of 1 to 5 enables it. The outcome arrives
        // through sendStatusFlow above.
        PDSButton(
            onClick = { vm.send() },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.send),
            size = ButtonSize.L,
            style = ButtonStyle.ACCENT,
            state = if (rating == 0) ButtonState.Disabled else ButtonState.Enabled,
        )
    }
}
