package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** The wish list's sign-in header: signing in is required for the wish list. */
internal fun wishlistAuthAltLambda(): @Composable () -> Unit = {
    LoginCustomHeader(textRes = R.string.authorization_required_for_wishlist)
}

/** The code step of a signed-out heart's sign-in: its sheet ([sheetState]) and the line's [sku]. */
internal class NavigateToLoginLambda(
    val sheetState: PdsModalBottomSheetState,
    val navigation: CartNewFragment,
    val sku: String,
)

/**
 * A signed-out heart's sign-in (NavigationCollector): the phone sheet in [sheetStateLogin] with
 * [onNewAccountClick] as its header, then the code sheet of [onLoginClick], whose code puts the
 * line's product on the wish list (NavigationLoginSheetContent).
 */
@Composable
internal fun NavigateToLoginBottomSheetDefault(
    sheetStateLogin: PdsModalBottomSheetState,
    onNewAccountClick: @Composable () -> Unit,
    navigation: CartNewFragment,
    onLoginClick: NavigateToLoginLambda,
) = NavigationLoginSheetContent(sheetStateLogin, onNewAccountClick, navigation, onLoginClick.sheetState, onLoginClick.navigation, onLoginClick.sku)()
