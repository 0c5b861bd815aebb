package kz.lanvotia.mobile.root.lanvotia.ext

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

/**
 * The area above the shop's tabs: the running banner for the shown destination. [openRegisterFun]
 * opens the sign-in tab.
 */
@Composable
internal fun BottomSheetCartWrapper(
    destinationIdState: StateFlow<Int>,
    fragment: SuperAppLanvotiaFragment,
    openRegisterFun: () -> Unit,
) {
    fragment.BottomNavBanner(destinationIdState)
}
