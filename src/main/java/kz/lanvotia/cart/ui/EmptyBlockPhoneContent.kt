/*
 * Serves as the callback that LoginBottomSheetScreen calls with the entered phone and an optional
 * registration status, and it opens the OTP bottom sheet on the fragment. The sheet states, scope
 * and view model are only passed through to EmptyBlockSheetContent, which builds the sheet body.
 */
package kz.lanvotia.cart.ui

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

internal class EmptyBlockPhoneContent(
    private val fragment: Fragment,
    private val sheetState: PdsModalBottomSheetState,
    private val scope: CoroutineScope,
    private val otherSheetState: PdsModalBottomSheetState,
    private val viewModel: CartNewViewModel
) : (String, RegisterStatus?) -> Unit {
    /**
     * A null status is forwarded unchanged. A new EmptyBlockSheetContent is built each time the
     * content lambda runs.
     */
    override fun invoke(phone: String, status: RegisterStatus?) {
        fragment.showBottomSheet(
            sheetState,
            content = {
                EmptyBlockSheetContent(
                    phone = phone,
                    status = status,
                    sheetState = sheetState,
                    scope = scope,
                    otherSheetState = otherSheetState,
                    viewModel = viewModel
                ).Content()
            }
        )
    }
}
