package kz.lanvotia.mobile.screens.checkout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The trade-in sheet (R.id.tradein_info_dialog), opened with its [Type] under the argument "type" when a
 * pre-ordered cart holds a trade-in product.
 */
class TradeInInfoDialog : BottomSheetDialogFragment() {

    /** What AppFragmentInjector hands the sheet for its page. */
    lateinit var getLocalStorageDataUseCase: kz.lanvotia.mobile.domain.GetLocalStorageDataUseCase
    lateinit var getHeadersUseCase: kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
    lateinit var sessionManager: kz.lanvotia.base.api.SessionManager

    /** Which trade-in step the sheet is opened for. */
    enum class Type {
        TRADE_IN_CHOOSE_SELECT
    }
}
