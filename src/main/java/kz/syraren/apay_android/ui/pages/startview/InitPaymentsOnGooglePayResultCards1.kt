/*
 * Handles the loaded saved cards by publishing the list to cardsState. If any cards exist, it
 * selects the first one and turns the switch off. If there are none, it opens the home screen.
 */
package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import androidx.compose.runtime.MutableState
import sdk.config.openHome
import sdk.config.SdkConfig
import kz.syraren.apay_android.data.model.BankCard

internal class InitPaymentsOnGooglePayResultCards1(
	private val cardsState: MutableState<MutableList<BankCard>>,
	private val activity: Activity,
	private val selectedCardState: MutableState<BankCard?>,
	private val switchState: MutableState<Boolean>,
) : Function1<MutableList<BankCard>, Unit> {
	override fun invoke(cards: MutableList<BankCard>) {
		cardsState.value = cards

		// isFinished becomes true exactly when at least one card was returned.
		SdkConfig.isFinished = !cards.isEmpty()
		if (!cards.isEmpty()) {
			selectedCardState.value = cards[0]
			switchState.value = false
			return
		}

		openHome(activity)
	}
}
