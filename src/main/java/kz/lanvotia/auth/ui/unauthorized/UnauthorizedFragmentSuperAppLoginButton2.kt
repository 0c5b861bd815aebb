/*
 * A composable wrapper that passes the enabled flag straight to the fragment's login button.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.runtime.Composable

@Composable
internal fun UnauthorizedFragmentSuperAppLoginButton2(f: UnauthorizedFragment, enabled: Boolean) {
    f.SuperAppLoginButton(enabled)
}
