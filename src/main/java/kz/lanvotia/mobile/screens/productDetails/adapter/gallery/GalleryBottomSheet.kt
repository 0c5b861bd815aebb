/*
 * Shows the gallery inside a modal bottom sheet that the caller's state object controls. Only
 * images are passed, so videos take GalleryScreen's default.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter.gallery

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.ModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
fun GalleryBottomSheet(
    modalBottomSheetState: PdsModalBottomSheetState,
    images: ImmutableList<String>,
    initialPosition: Int = 0
) {
    ModalBottomSheet(modalBottomSheetState) {
        GalleryScreen(
            images = images,
            initialPage = initialPosition
        )
    }
}
