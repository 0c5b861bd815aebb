/*
 * Bottom-sheet content lambda that shows the similar-products sheet with the given sheet state and
 * title. The sheet's basket button leads to the cart screen and its product taps lead to product
 * details, both through the fragment. The lambda skips recomposition when its inputs are
 * unchanged.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.runtime.Composer
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.profile.favorites.similarProducts.SimilarProductsBottomSheet

internal class FavoritesFragmentOpenBottomSheet1(
    private val bottomSheetState: PdsModalBottomSheetState,
    private val similarProductsTitle: String,
    private val fragment: FavoritesFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing has changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both callbacks wrap the same fragment, so either navigation starts from the fragment
            // that opened the sheet.
            SimilarProductsBottomSheet(
                pdsModalBottomSheetState = bottomSheetState,
                sectionTitle = similarProductsTitle,
                onProductsBasketButtonClicked = FavoritesFragmentOpenBottomSheet11(fragment),
                onProductItemClicked = FavoritesFragmentOpenBottomSheet12(fragment),
                pageContainerScope = null,
                composer,
                8,
                16,
            )
        }
    }
}
