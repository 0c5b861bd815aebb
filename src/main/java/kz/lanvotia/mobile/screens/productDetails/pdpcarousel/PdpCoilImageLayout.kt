/*
 * Composes one gallery page inside a ConstraintLayout scope. It rebuilds the scope's references,
 * draws an asynchronously loaded image that fills the width at a fixed height, and for video items
 * overlays a centred badge above it. It reads the scope's helper hash before resetting and
 * compares it after composing, calling onRecomposed only when the value differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.productDetails.ProductGalleryItemType

class PdpCoilImageLayout(
    private val scope: ConstraintLayoutScope,
    private val onRecomposed: () -> Unit,
    private val type: ProductGalleryItemType,
    private val imageUrl: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // Read before reset so that the value from the previous pass is still available for the
        // comparison at the end.
        val previous = scope.helpersHashCode
        scope.reset()
        // Both references are created on every pass; videoBadge stays unused unless the item is a
        // video.
        val (image, videoBadge) = scope.createRefs()
        if (type == ProductGalleryItemType.VIDEO) {
            val icon = painterResource(R.drawable.ic_video)
            // zIndex 3 draws the badge over the image, which has the same centred constraints.
            val modifier = with(scope) { Modifier.constrainAs(videoBadge, VideoBadgeConstraints) }.zIndex(3f)
            Image(
                painter = icon,
                contentDescription = "video_small",
                modifier = modifier.height(40.dp).width(40.dp)
            )
        }
        val request = ImageRequest.Builder(context).data(imageUrl).crossfade(true).build()
        val contentScale = ContentScale.Fit
        val modifier = with(scope) {
            Modifier.height(312.dp).fillMaxWidth(1f).constrainAs(image, ImageConstraints)
        }
        // Remembered so the same interaction source is reused across recompositions; with
        // indication set to null, clicks show no visual feedback.
        val remembered = remember { MutableInteractionSource() }
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = modifier.clickable(interactionSource = remembered, indication = null, onClick = onClick),
            contentScale = contentScale
        )
        // Helper constraints changed during this pass
        if (scope.helpersHashCode != previous) {
            onRecomposed()
        }
    }
}
