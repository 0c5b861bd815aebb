package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen as PhoneSheet
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen as CodeSheet

// The sign-in sheets under the older main page's parameter names, handed on to the sign-in sheets.

@Composable
internal fun LoginBottomSheetScreen(
    sheetState: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
    navigateToLoginFragment: (String, RegisterStatus?) -> Unit,
    authorizationRequired: @Composable () -> Unit,
    isBindService: Boolean? = null,
) = PhoneSheet(modalBottomSheetState = sheetState, modifier = modifier, showOtp = navigateToLoginFragment, header = authorizationRequired)

/** A new user's code sheet scrolls, as the code sheet's isScroll. */
@Composable
internal fun AuthOtpBottomSheetScreen(
    phone: String,
    isNewUser: Boolean,
    otpSuccess: () -> Unit,
    sheet: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit,
    helperContent: @Composable () -> Unit,
) = CodeSheet(phoneNumber = phone, isScroll = isNewUser, onReceiveOTP = otpSuccess, sheetState = sheet, modifier = modifier, header = headerContent, content = helperContent)

