/*
 * Lays out the media attached to a review as a wrapping grid of at most four cells per row. Picked
 * media appear as image thumbnails, captured media as video previews, and the empty marker as the
 * add button that calls pickPhoto. Deleting a thumbnail passes that item's position in
 * photoState.items to removeClick, so the caller owns the list and removes by index. Blank boxes
 * pad the last row so that SpaceBetween spacing leaves a partial row aligned with the full rows
 * above it.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.feedback.base.FeedbackItems as PhotoState
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.ReviewPhotoFrame
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.imageReview
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.videoPreview
import media.result.MediaResult.MediaCaptured
import media.result.MediaResult.MediaPicked
import media.result.MediaResult.MediaResultEmpty
import media.result.VideoResultEntity

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReviewPhotos(
    photoState: PhotoState,
    removeClick: (Int) -> Unit,
    pickPhoto: () -> Unit,
) {

    // Four cells per row here must match the 4 used in the padding count below.
    FlowRow(
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        maxItemsInEachRow = 4
    ) {
        // The index counts every entry in items, including the empty marker, so removeClick gets
        // positions in the caller's own list.
        photoState.items.forEachIndexed { index, item ->
            when (item) {
                is MediaPicked -> {

                    ReviewPhotoFrame(onDeleteClick = {
                        removeClick(index)
                    }) {
                        imageReview(modifier = Modifier.size(60.dp), uri = item.uri)
                    }
                }

                // Written with its full package path because the pickPhoto parameter has the same
                // name as this composable; the parameter is passed on as its click callback.
                MediaResultEmpty -> kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.pickPhoto(pickPhoto)

                is MediaCaptured -> { // video
                    ReviewPhotoFrame(onDeleteClick = {
                        removeClick(index)
                    }) {
                        // The captured uri is wrapped in a VideoResultEntity for the preview,
                        // clipped to rounded corners at the thumbnail size.
                        videoPreview(
                            modifier = Modifier.size(60.dp).clip(RoundedCornerShape(6.dp)),
                            videoResult = VideoResultEntity(
                                item.uri,
                                1
                            )
                        )
                    }
                }

                else -> {}
            }
        }

        // fill the last row up to four cells
        val extras = (4 - photoState.items.size % 4) % 4
        // extras is computed from items.size, including entries that draw no cell; for example, 5
        // items give 5 % 4 = 1 and 3 boxes, and 8 items give 4 % 4 = 0, so a full row gets no
        // extra boxes.
        repeat(extras) {
            // An empty box that only takes up space in the row.
            Box(modifier = Modifier.size(76.dp))
        }
    }
}
