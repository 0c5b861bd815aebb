/*
 * Runs payment setup. If SdkConfig is already initialized, it calls the result step directly with
 * a null button URL. Otherwise it requests the Google Pay button and passes the result to that
 * same step.
 */
package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import androidx.compose.runtime.MutableState
import sdk.config.SdkConfig
import repository.RepositoryProvider
import kz.syraren.apay_android.data.model.BankCard

internal class FetchMerchantsWithNextStep3NextStep1(
	private val activity: Activity,
	private val textState: MutableState<String?>,
	private val cardsState: MutableState<MutableList<BankCard>>,
	private val selectedCardState: MutableState<BankCard?>,
	private val switchState: MutableState<Boolean>,
) : Function0<Unit> {
	override fun invoke() {
		val initPaymentsWithNextStep3 =
			InitPaymentsOnGooglePayResult1(
				activity,
				textState,
				cardsState,
				selectedCardState,
				switchState,
			)
		if (SdkConfig.isInitialized) {
			initPaymentsWithNextStep3(null)
			return
		}

		val googlePayRepository = RepositoryProvider.googlePayRepository
		// Both callbacks wrap the same result step. Success passes response.buttonUrl and failure
		// passes null. A null repository skips the request.
		googlePayRepository?.getGooglePayButton(
			InitPaymentsWithNextStep1(initPaymentsWithNextStep3),
			InitPaymentsWithNextStep2(initPaymentsWithNextStep3),
		)
	}
}
