package kz.lanvotia.mobile.screens.productlist

import androidx.compose.runtime.Composable
import app.sort.SortOptions
import app.sort.SortParam
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import sorting.SortingBottomSheet

/** The sort sheet with chosenId marked: search results sort by the discount keys, other lists by the default ones. */
@Composable
fun SortingTypesBottomSheet(
    sheetState: PdsModalBottomSheetState,
    isSearch: Boolean,
    chosenId: SortParam,
    onSelected: (SortParam) -> Unit,
) = SortingBottomSheet(
    sheetState, chosenId, onSelected,
    if (isSearch) SortOptions.discountSortOptions else SortOptions.defaultSortOptions,
)
