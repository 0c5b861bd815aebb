/*
 * Opens a design-system modal bottom sheet over the product details fragment that shows an image
 * gallery, starting at the given index of the image list.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsBottomSheet

class NavigateToGalleryReference(
    private val fragment: ProductDetailsFragment
) : Function2<Int, List<String>, Unit> {
    override fun invoke(startIndex: Int, images: List<String>) {
        // A new sheet state is made on each call and passed both to showPdsBottomSheet and to the
        // gallery content, so both refer to one sheet; the half-expanded state is skipped.
        val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        fragment.showPdsBottomSheet(
            sheetState = sheetState,
            content = {
                ProductDetailsFragmentNavigateToGallery1(
                    sheet = sheetState,
                    images = images,
                    startIndex = startIndex
                )()
            }

        )
    }
}
