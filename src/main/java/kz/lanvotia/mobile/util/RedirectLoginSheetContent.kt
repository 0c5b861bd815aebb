/*
 * Wraps a login bottom sheet in a composable lambda that, when the login sheet asks for an OTP,
 * opens a second OTP sheet inside the given fragment. The class implements @Composable () -> Unit,
 * so it can be passed wherever sheet content is expected. Both the login sheet state and the OTP
 * sheet state come from outside. A received OTP hides both sheets and redirects through
 * LinkerNavigator to the screen wrapped by linkerScreen.
 */
package kz.lanvotia.mobile.util

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.core.LinkerNavigator
import formatting.PhoneFormatter
import mapper.AddressMapperUtils
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText
import kz.lanvotia.mobile.linker.domain.usecase.AuthLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showInFragment

/**
 * The same otpSheetState instance is reused for every showOtp request, so repeated requests drive
 * one shared sheet state. linkerScreen must be an AuthLinkerScreen by the time an OTP arrives,
 * because onReceiveOTP casts it without a check and any other type throws ClassCastException.
 */
class RedirectLoginSheetContent(
    private val sheetState: PdsModalBottomSheetState,
    private val content: @Composable () -> Unit,
    private val fragment: Fragment,
    private val otpSheetState: PdsModalBottomSheetState,
    private val navController: NavController,
    private val linkerScreen: LinkerScreen,
    private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This scope is remembered at the login sheet's level, so it lives as long as this
        // composition. onReceiveOTP later uses it to hide sheetState, which belongs here rather
        // than to the OTP sheet's content.
        val scope = rememberCoroutineScope()
        LoginBottomSheetScreen(
            modalBottomSheetState = sheetState,
            header = content,
            modifier = Modifier.padding(horizontal = 16.dp),
            showOtp = { phone, status ->
                fragment.showInFragment(otpSheetState) {
                    // The content lambda given to showInFragment is its own composable block, so
                    // it remembers its own scope to hide otpSheetState.
                    val otpScope = rememberCoroutineScope()
                    // This shadows the raw phone parameter. The formatted number is computed once
                    // and shared by the OTP screen and the helper text below.
                    val phone = PhoneFormatter.format(phone)
                    // isScroll is true only when a status is present and
                    // AddressMapperUtils.isRegistered returns false for it. A null status always
                    // gives false, whatever isRegistered would say.
                    AuthOtpBottomSheetScreen(
                        phoneNumber = phone,
                        isScroll = status != null && !AddressMapperUtils.isRegistered(status),
                        onReceiveOTP = {
                            // Close both sheets, then open the wrapped screen
                            scope.launch {
                                // Both hides are launched, not awaited. redirectNewScreen
                                // therefore runs in the same callback while the sheets may still
                                // be closing.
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
                        modifier = Modifier.fillMaxWidth(),
                        header = {
                            otpBottomSheetHeader(
                                state = otpSheetState
                            )
                        },
                        content = {
                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The helper text is centered horizontally, overriding the
                                // column's Start alignment for this child only.
                                otpPhoneHelperText(
                                    Modifier.align(Alignment.CenterHorizontally),
                                    phone = phone,
                                )
                            }
                        }
                    )
                }
            },
        )

    }


}
