/*
 * Wraps fragment.openBottomSheet as a callback that takes a Sku.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import valuetypes.Sku

internal fun FavouriteContentBottomSheetHandler(fragment: FavoritesFragment): (Sku) -> Unit = { sku ->
    fragment.openBottomSheet(sku)
}
