/*
 * Composable that frames any content in a 76 dp square with a 1 dp rounded border. When a delete
 * callback is given, it also shows a 24 dp round cancel icon in the top-end corner. The outer Box
 * only stacks the two layers.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
fun ReviewPhotoFrame(
    onDeleteClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopEnd,
        modifier = Modifier
    ) {
        // Padding comes after size, so the border sits inside it: 76 − 2×6 leaves a 64 dp bordered
        // area. That margin gives the corner icon room to overlap.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(76.dp)
                .padding(6.dp)
                .border(BorderStroke(1.dp, PDSTheme.colors.background.secondary), RoundedCornerShape(8.dp))
        ) {
            content()
        }

        // Without a callback the icon is not drawn at all, so the frame cannot be deleted from.
        if (onDeleteClick != null) {
            // The icon comes after the inner box, so it is drawn on top of the content.
            Image(
                painterResource(R.drawable.ic_cancel_image),
                "",
                Modifier.size(24.dp)
                    .clip(CircleShape)
                    .clickable {
                        onDeleteClick()
                    },
            )
        }
    }
}
