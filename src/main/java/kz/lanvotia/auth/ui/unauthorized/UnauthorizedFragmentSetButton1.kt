/*
 * Enables the login button only when the phone text has exactly 10 characters and no load is
 * running. For example, 9 digits or an active load both disable it.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
internal fun UnauthorizedFragmentSetButton1(f: UnauthorizedFragment) {
    val textState = f.viewModel.phoneState.collectAsState().value.textState
    val phone: String = textState.value
    val isPhoneComplete = phone.length == 10
    val loadingState = f.viewModel.loadingState.collectAsState()
    val enabled = isPhoneComplete && !loadingState.value
    f.SuperAppLoginButton(enabled)
}
