package kz.lanvotia.mobile.screens.checkout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The trade-in sheet (R.id.tradein_info_dialog), opened with its [Type] under the argument "type" when a
 * pre-ordered cart holds a trade-in product. Only what the built callers name so far: the sheet's content
 * and its way on to checkout (the out-of-build ClickDispatcher: checkout with "tradeIn" true) are not written yet.
 */
class TradeInInfoDialog : BottomSheetDialogFragment() {

    /** What AppFragmentInjector hands the sheet for its page; the sheet's content is not written yet. */
    lateinit var getLocalStorageDataUseCase: kz.lanvotia.mobile.domain.GetLocalStorageDataUseCase
    lateinit var getHeadersUseCase: kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
    lateinit var sessionManager: kz.lanvotia.base.api.SessionManager

    /** Which trade-in step the sheet is opened for. */
    enum class Type {
        TRADE_IN_CHOOSE_SELECT
    }
}
