package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** AuthOtpBottomSheetScreen under older parameter names: a guest's (unregistered phone's) code sheet, [onContinueAsGuest] once the code is verified. */
@Composable
fun AuthOtpBottomSheetScreen(
    displayPhone: String,
    isGuest: Boolean,
    onContinueAsGuest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: PdsModalBottomSheetState,
    headerContent: @Composable () -> Unit,
    phoneHelperText: @Composable () -> Unit,
) = AuthOtpBottomSheetScreen(displayPhone, isGuest, onContinueAsGuest, sheetState, modifier, header = headerContent, content = phoneHelperText)

/** AuthOtpBottomSheetScreen with its header and the text under it (footerContent) given as headerContent and footerContent. */
@Composable
fun AuthOtpBottomSheetScreen(
    phoneNumber: String,
    isScroll: Boolean,
    onReceiveOTP: () -> Unit,
    sheetState: PdsModalBottomSheetState,
    modifier: Modifier,
    headerContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
) = AuthOtpBottomSheetScreen(phoneNumber, isScroll, onReceiveOTP, sheetState, modifier, header = headerContent, content = footerContent)

/** BonusOtpBottomSheetScreen under older parameter names. */
@Composable
fun BonusOtpBottomSheetScreen(
    phone: String,
    onVerificationSuccess: () -> Unit,
    bottomSheetState: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
) = BonusOtpBottomSheetScreen(phoneNumber = phone, onReceiveOTP = onVerificationSuccess, sheetState = bottomSheetState, modifier = modifier)
