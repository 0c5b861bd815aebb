package kz.lanvotia.auth.ui.loginbottomsheet

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

/**
 * Sign-in over the current screen: the phone sheet asks for a number and has the code sent, the
 * code sheet then checks it; once the user is signed in, [onLoginSuccess] runs.
 */
fun Fragment.navigateToLoginBottomSheet(
    header: @Composable () -> Unit = { LoginWelcomeHeader() },
    source: String = "login",
    onLoginSuccess: () -> Unit,
) = showLoginSheets(header, source, onLoginSuccess) { state, content -> showBottomSheet(state, content) }

/** The same, over an activity's content. */
fun Activity.navigateToLoginBottomSheet(
    header: @Composable () -> Unit = { LoginWelcomeHeader() },
    source: String = "login",
    onLoginSuccess: () -> Unit,
) = showLoginSheets(header, source, onLoginSuccess) { state, content -> showBottomSheet(state, content) }

private fun showLoginSheets(
    header: @Composable () -> Unit,
    source: String,
    onLoginSuccess: () -> Unit,
    show: (PdsModalBottomSheetState, @Composable () -> Unit) -> Unit,
) {
    val phoneSheet = PdsModalBottomSheetState(skipHalfExpanded = true)
    show(phoneSheet) {
        val scope = rememberCoroutineScope()
        LoginBottomSheetScreen(
            modalBottomSheetState = phoneSheet,
            header = header,
            showOtp = { phone, _ ->
                scope.launch { phoneSheet.hide() }
                val codeSheet = PdsModalBottomSheetState(skipHalfExpanded = true)
                show(codeSheet) {
                    val codeScope = rememberCoroutineScope()
                    AuthOtpBottomSheetScreen(
                        phoneNumber = phone,
                        isScroll = false,
                        sheetState = codeSheet,
                        type = source,
                        onReceiveOTP = {
                            codeScope.launch { codeSheet.hide() }
                            onLoginSuccess()
                        },
                    )
                }
            },
        )
    }
}
