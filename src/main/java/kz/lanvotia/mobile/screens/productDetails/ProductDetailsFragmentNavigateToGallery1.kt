/*
 * Composable wrapper that shows the image gallery in a modal bottom sheet, using the sheet state,
 * image list and start index fixed when it is built.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.productDetails.adapter.gallery.GalleryBottomSheet

internal class ProductDetailsFragmentNavigateToGallery1(
    private val sheet: PdsModalBottomSheetState,
    private val images: List<String>,
    private val startIndex: Int
) {
    @Composable
    operator fun invoke() {
        // The list is converted to an immutable list on each composition, and startIndex is passed
        // by position.
        GalleryBottomSheet(
            modalBottomSheetState = sheet,
            images = images.toImmutableList(),
            startIndex
        )
    }

}
