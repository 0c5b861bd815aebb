/*
 * Holds the fixed composable lambdas used by the cart screen: the bold, primary-colored cart
 * title, the secondary-tinted share icon, and the headers for the login sheet. Each is a val on an
 * object, so every read returns the same lambda instance.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import iconpack.ShareIcons
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.auth.ui.loginbottomsheet.LoginWelcomeHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import resources.StringIds
import tint.IconTint

internal object ComposableSingletonsCartNewFragment {
    // Lambda 1: cart title text
    @JvmField
    val lambda1: @Composable () -> Unit = {
        PdsText(
            stringResource(StringIds.cart),
            style = PDSTheme.typography.body.bold1,
            color = PDSTheme.colors.text.primary
        )
    }

    // Lambda 2: share icon
    @JvmField
    val lambda2: @Composable () -> Unit = {
        PdsIcon(ShareIcons.shareLinearIcon, Modifier, color = IconTint.secondary())
    }

    // Lambda 3: login header asking for authorization for the wishlist
    @JvmField
    val lambda3: @Composable () -> Unit = {
        LoginCustomHeader(textRes = StringIds.authorization_required_for_wishlist)
    }

    // Lambda 4: login header asking for authorization for the wishlist
    @JvmField
    val lambda4: @Composable () -> Unit = {
        LoginCustomHeader(textRes = StringIds.authorization_required_for_wishlist)
    }

    // Lambda 5: default login header
    @JvmField
    val lambda5: @Composable () -> Unit = {
        LoginWelcomeHeader()
    }
}
