/*
 * Fills a ComposeView with the photo-and-video section of a feedback form. The section shows a
 * fixed heading and constraint text, then an error banner whenever the view model holds one, then
 * the photo grid. Two flows from FeedbackViewModel drive it, and both are re-read on every
 * emission. Delete and pick actions are handed straight to ReviewPhotos.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.NotificationInPageState
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.PDSNotificationInPage
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.ReviewPhotos

import pds.theme.PdsTheme

import app.feedback.base.FeedbackItems
import kotlinx.collections.immutable.persistentListOf

/**
 * Takes only string resources, so the text changes with the locale and never with view-model
 * state.
 */
@Composable
private fun TitleAndDescription(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        PdsText(
            text = stringResource(R.string.add_photo_and_video),
            style = PdsTheme.typography.textP.semiBold,
            color = PdsTheme.colors.typography.neutralHigh
        )
        PdsText(
            text = stringResource(R.string.download_photo_constraints),
            style = PdsTheme.typography.textS.regular,
            color = PdsTheme.colors.typography.neutralMid
        )
    }
}

/**
 * setContent replaces any earlier composition in this view, so calling this again rebuilds the
 * section with the new callbacks.
 */
fun ComposeView.photoAndVideo(
    feedbackViewModel: FeedbackViewModel,
    onDeleteImage: (i: Int) -> Unit,
    onPickPhoto: () -> Unit,
    modifier: Modifier = Modifier
) {
    setContent {
        PDSTheme {
            val colors = PDSTheme.colors
            // The 8.dp top padding comes before background, so it stays outside the colored area,
            // while the later 16.dp insets the content inside it.
            Column(
                modifier = modifier
                    .padding(top = 8.dp)
                    .background(colors.background.secondary, shape = RectangleShape)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                TitleAndDescription(Modifier.fillMaxWidth())
                // Any non-null value collected from searchText is shown as the banner subtitle,
                // and the banner is dropped from composition when the value is null; collection
                // pauses while the lifecycle is below STARTED.
                val error = feedbackViewModel.searchText.collectAsStateWithLifecycle().value
                if (error != null) {
                    PDSNotificationInPage(
                        subtitleText = error,
                        state = NotificationInPageState.ERROR,
                        showLeadingIcon = true
                    )
                }
                // Until itemsFlow first emits, an empty FeedbackItems is used, so ReviewPhotos
                // starts with no photos.
                val uiState = feedbackViewModel.itemsFlow.collectAsState(FeedbackItems(persistentListOf()))
                ReviewPhotos(uiState.value, onDeleteImage, onPickPhoto)
            }
        }
    }
}
