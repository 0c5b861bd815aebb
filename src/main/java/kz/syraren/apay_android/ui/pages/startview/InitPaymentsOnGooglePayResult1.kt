/*
 * Handles the Google Pay button result. A non-null URL is stored in SdkConfig.payerName and shown
 * through textState. If Google Pay counts as allowed, it then calls loadSavedCards with a
 * home-opening callback and a card handler. Otherwise it opens the home screen directly.
 */
package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import androidx.compose.runtime.MutableState
import sdk.config.openHome
import sdk.config.SdkConfig
import kz.syraren.apay_android.data.model.BankCard
import kz.syraren.apay_android.ui.bl_components.saved_cards.loadSavedCards

internal class InitPaymentsOnGooglePayResult1(
	private val activity: Activity,
	private val textState: MutableState<String?>,
	private val cardsState: MutableState<MutableList<BankCard>>,
	private val selectedCardState: MutableState<BankCard?>,
	private val switchState: MutableState<Boolean>,
) : Function1<String?, Unit> {
	override fun invoke(buttonUrl: String?) {
		if (buttonUrl != null) {
			SdkConfig.payerName = buttonUrl
			textState.value = buttonUrl
		}

		// A null flag counts as allowed, for example when the merchant-info fetch failed and left
		// it unset.
		val isGooglePayAllowed = SdkConfig.isGooglePayAllowed ?: true
		if (isGooglePayAllowed) {
			val initPaymentOnGooglePay = InitPaymentsOnGooglePayResultCards1(cardsState, activity, selectedCardState, switchState)
			loadSavedCards(InitPaymentsOnGooglePayResultOpenHome(activity), initPaymentOnGooglePay)
			return
		}

		openHome(activity)
	}
}
