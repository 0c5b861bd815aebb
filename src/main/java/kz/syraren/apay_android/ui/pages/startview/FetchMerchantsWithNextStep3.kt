/*
 * Starts the start-screen chain by making sure SdkConfig's Google Pay and save-card flags are
 * resolved before payment setup runs. If either flag is still null, it asks the merchants
 * repository for merchant info, and both the success and error callbacks continue into the same
 * setup step. If both flags are already set, setup runs at once.
 */
package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import androidx.compose.runtime.MutableState
import sdk.config.SdkConfig
import repository.RepositoryProvider
import kz.syraren.apay_android.data.model.BankCard

internal class FetchMerchantsWithNextStep3(
	private val activity: Activity,
	private val textState: MutableState<String?>,
	private val cardsState: MutableState<MutableList<BankCard>>,
	private val selectedCardState: MutableState<BankCard?>,
	private val switchState: MutableState<Boolean>,
) : Function1<String?, Unit> {
	override fun invoke(result: String?) {
		val initPayments =
			FetchMerchantsWithNextStep3NextStep1(
				activity,
				textState,
				cardsState,
				selectedCardState,
				switchState,
			)

		// One missing flag is enough to trigger the fetch. On success only the flags that are
		// still null get filled. On failure the chain continues with them left unset.
		if (SdkConfig.isGooglePayAllowed == null || SdkConfig.isSaveCardAllowed == null) {
			val merchantsRepository = RepositoryProvider.merchantsRepository
			merchantsRepository?.getMerchantInfo(
				FetchMerchantsWithNextStep31(initPayments),
				FetchMerchantsWithNextStep32(initPayments),
			)
			// This return makes initPayments run only once, from a callback. If
			// merchantsRepository is null, the safe call skips the fetch and nothing further runs.
			return
		}

		initPayments()
	}
}
