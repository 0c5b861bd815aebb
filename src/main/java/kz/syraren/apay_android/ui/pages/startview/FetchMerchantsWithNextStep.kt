package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import androidx.compose.runtime.MutableState
import kz.syraren.apay_android.data.model.BankCard
import repository.RepositoryProvider

/**
 * The start page's loading: the Google Pay merchant (kept in SdkConfig, step 1; a failure keeps what
 * was there, step 2), then the merchant's flags, the Google Pay web page's address and the saved
 * cards (step 3 on), which fill the page's states and end its loading.
 */
internal fun fetchMerchantsWithNextStep(
    activity: Activity,
    urlMaster: MutableState<String?>,
    listCards: MutableState<MutableList<BankCard>>,
    selectedCard: MutableState<BankCard?>,
    isLoad: MutableState<Boolean>,
) {
    RepositoryProvider.googlePayRepository?.getGooglePayMerchant(
        FetchMerchantsWithNextStep1,
        FetchMerchantsWithNextStep2,
    )
    FetchMerchantsWithNextStep3(activity, urlMaster, listCards, selectedCard, isLoad)(null)
}
