/*
 * Draws a horizontally scrolling strip of 70dp rounded thumbnails for one feedback item, with its
 * videos first and its small images after them. All taps go to a single callback. The callback
 * gets a combined index, where videos take 0 until videos.size and images follow, together with
 * the item's video and image lists. The row is emitted only when at least one of the two lists has
 * entries.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.videoPreview
import media.result.VideoResultEntity

@Composable
fun FeedbackPreviews(
    item: FeedbackAdapterItem,
    onPreviewClick: (index: Int, videos: List<String>, images: List<String>) -> Unit
) {
    // When both lists are empty nothing is emitted, not even the top padding. A feedback item with
    // only videos or only images still gets the row.
    if (item.videos.isNotEmpty() || item.smallImages.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .padding(top = 8.dp)
                .horizontalScroll(rememberScrollState())
        ) {
            // spacedBy also puts its 8dp gap after this spacer, so the first thumbnail starts 16dp
            // from the scroll edge.
            Spacer(modifier = Modifier.size(8.dp))
            // A video reports its own position in item.videos, so the first video reports 0.
            item.videos.forEachIndexed { index, video ->
                videoPreview(
                    modifier = Modifier
                        .size(70.dp)
                        .clip(RoundedCornerShape(4))
                        .clickable { onPreviewClick(index, item.videos, item.images) },
                    videoResult = VideoResultEntity(Uri.parse(video), 1)
                )
            }
            // With 2 videos, the image at index 2 reports 2 + 2 = 4.
            item.smallImages.forEachIndexed { index, image ->
                AsyncImage(
                    model = image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(70.dp)
                        .clip(RoundedCornerShape(4))
                        .clickable {
                            // Images come after the videos in the combined preview index
                            onPreviewClick(item.videos.size + index, item.videos, item.images)
                        }
                )
            }
            // This mirrors the leading spacer, so the last thumbnail also ends 16dp from the edge.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
