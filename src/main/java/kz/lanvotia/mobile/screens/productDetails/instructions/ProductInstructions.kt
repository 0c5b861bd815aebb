/*
 * Renders a full-width button that starts the PDF instructions download and reacts to the download
 * state flow. The collected state value drives two things: a side effect that sets the button's
 * opacity and passes a finished result to openPdf, and the layout, which shows a spinner while the
 * state reports loading. The spinner and the button are both linked to all four parent edges, so
 * the spinner is centered over the button.
 */
package kz.lanvotia.mobile.screens.productDetails.instructions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSIconWithText
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import download.PdfFiles as PdfDownloadState

@Composable
fun DownloadPdfButton(
    downloadInstructions: () -> Unit,
    openPdf: (PdfDownloadState.PdfDownloadResult) -> Unit,
    state: StateFlow<PdfDownloadState?>
) {
    // Each new emission recomposes this function and restarts the effect below, which is keyed on
    // this value.
    val stateValue = state.collectAsState().value
    // Opacity is held in remembered state so it survives recomposition; the effect writes it and
    // the button's modifier reads it.
    val alpha = remember { mutableFloatStateOf(1f) }

    // Dims the button while the PDF is loading and opens it once downloaded
    LaunchedEffect(stateValue) {
        when (stateValue) {
            is PdfDownloadState.Loading -> {
                alpha.floatValue = 0.5f
            }

            is PdfDownloadState.PdfDownloadResult -> {
                alpha.floatValue = 1f
                // The effect restarts only when its key changes, so a result equal to the previous
                // value does not call openPdf again.
                openPdf(stateValue)
            }

            else -> {
                // A null state or any other state restores full opacity.
                alpha.floatValue = 1f
            }
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (progressRef, buttonRef) = createRefs()

        // The spinner follows the loading property, not the Loading type checked in the effect,
        // and a null state hides it.
        if (stateValue?.loading == true) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .padding(top = 8.dp)
                    .constrainAs(progressRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                color = PDSTheme.colors.content.loader,
                strokeWidth = 3.dp
            )
        }

        // Modifier order matters here: the first padding leaves a margin outside the rounded
        // background, the click area covers the background, and the inner padding spaces the icon
        // and text within it.
        PDSIconWithText(
            modifier = Modifier
                .alpha(alpha.floatValue)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                )
                .fillMaxWidth()
                .background(PDSTheme.colors.background.button, RoundedCornerShape(8.dp))
                .clickableDebounce { downloadInstructions() }
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .constrainAs(buttonRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            icon = pdfIconLambda,
            text = instructionsTextLambda,
        )
    }
}
