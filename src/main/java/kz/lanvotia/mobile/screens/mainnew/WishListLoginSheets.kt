package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.authorizationRequiredWishListLambda
import kz.lanvotia.mobile.screens.profile.favorites.AddToWishListViewModel
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen as PhoneSheet
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen as CodeSheet

// The wish list's sign-in pieces under the names AddOrRemoveFromWishListAction uses.

/** Remembers the product until the sign-in ends. */
internal fun AddToWishListViewModel.addToWishList(product: ProductCC) = storeProduct(product)

internal val LoginRequiredContent = authorizationRequiredWishListLambda

internal fun otpSuccessCallback(
    closeScope: CoroutineScope,
    otpScope: CoroutineScope,
    sheetAuth: PdsModalBottomSheetState,
    otpSheetState: PdsModalBottomSheetState,
    fragment: MainNewFragment,
) = AddToWishListLoginAction(closeScope, otpScope, sheetAuth, otpSheetState, fragment)

internal fun otpHeader(state: PdsModalBottomSheetState): @Composable () -> Unit = { LoginSheetHeader(state) }

internal fun otpSubtitle(phone: String): @Composable () -> Unit = { LoginSheetPhoneText(phone) }

/** The login sheet has no source of its own; the code sheet's type says "wishlist". */
@Composable
internal fun LoginBottomSheetScreen(
    sheetState: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
    source: String,
    onLoginSuccess: (String, RegisterStatus?) -> Unit,
    content: @Composable () -> Unit,
) = PhoneSheet(modalBottomSheetState = sheetState, modifier = modifier, showOtp = onLoginSuccess, header = content)

/** A user not yet registered gets the scrolling code sheet. */
@Composable
internal fun AuthOtpBottomSheetScreen(
    phone: String,
    isRegistered: Boolean,
    onSuccess: () -> Unit,
    sheetState: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
) = CodeSheet(phoneNumber = phone, isScroll = !isRegistered, onReceiveOTP = onSuccess, sheetState = sheetState, modifier = modifier, type = "wishlist", header = header, content = subtitle)
