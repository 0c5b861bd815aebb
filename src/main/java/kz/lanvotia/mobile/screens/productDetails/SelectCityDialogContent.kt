package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityBottomSheet

/**
 * Содержимое диалога выбора города: [SelectCityBottomSheet] получает тот же
 * `PdsModalBottomSheetState`, а переданный колбэк переоткрывает экран товара
 * через [SelectCityDialogNavigation].
 */
@Composable
internal fun SelectCityDialogContent(
    bottomSheetState: PdsModalBottomSheetState,
    fragment: ProductDetailsFragment,
) {
    // The sheet shares the caller's state. After a city is chosen, the callback rebuilds the
    // product screen with its original arguments.
    SelectCityBottomSheet(
        state = bottomSheetState,
        onDismiss = SelectCityDialogNavigation(fragment),
    )
}
