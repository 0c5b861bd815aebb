/*
 * Shows a login bottom sheet whose OTP step opens in an Activity, with the OTP sheet built on
 * demand. Each showOtp call creates a fresh PdsModalBottomSheetState with skipHalfExpanded set, so
 * the class keeps no OTP sheet state between calls. The OTP screen receives only the formatted
 * phone, with no custom header or content. On a received OTP both sheets are hidden and navigation
 * goes to the wrapped screen.
 */
package kz.lanvotia.mobile.util

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.core.LinkerNavigator
import formatting.PhoneFormatter
import mapper.AddressMapperUtils
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.linker.domain.usecase.AuthLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showInActivity

/**
 * linkerScreen must be an AuthLinkerScreen when an OTP arrives, since onReceiveOTP casts it
 * unchecked and a different type throws ClassCastException.
 */
class RedirectLoginSheetLambda(
    private val sheetState: PdsModalBottomSheetState,
    private val content: @Composable () -> Unit,
    private val activity: Activity,
    private val navController: NavController,
    private val linkerScreen: LinkerScreen,
    private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This scope outlives each OTP sheet and hides sheetState from inside the OTP callback.
        val scope = rememberCoroutineScope()
        LoginBottomSheetScreen(
            modalBottomSheetState = sheetState,
            header = content,
            modifier = Modifier.padding(horizontal = 16.dp),
            showOtp = { phone, status ->
                val otpSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                activity.showInActivity(otpSheetState) {
                    // This scope belongs to the OTP sheet's content and hides the otpSheetState
                    // captured from the enclosing showOtp call.
                    val otpScope = rememberCoroutineScope()
                    AuthOtpBottomSheetScreen(
                        phoneNumber = PhoneFormatter.format(phone),
                        isScroll = status != null && !AddressMapperUtils.isRegistered(status),
                        onReceiveOTP = {
                            // Close both sheets, then open the wrapped screen
                            scope.launch {
                                // The hide is launched rather than awaited, so navigation begins
                                // before either sheet has finished hiding.
                                sheetState.hide()
                            }

                            otpScope.launch {
                                otpSheetState.hide()
                            }

                            LinkerNavigator.redirectNewScreen(
                                navController,
                                (linkerScreen as AuthLinkerScreen).wrappedScreen,
                                context
                            )

                        },
                        sheetState = otpSheetState,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            },
        )

    }


}
