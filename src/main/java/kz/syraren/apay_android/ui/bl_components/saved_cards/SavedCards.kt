package kz.syraren.apay_android.ui.bl_components.saved_cards

import kz.syraren.apay_android.data.model.BankCard
import repository.RepositoryProvider
import sdk.config.SdkConfig

/**
 * @description Business logic. Loads the payer's saved cards (the account given to createPayment)
 *
 * @param onNoCards method will be called when there is no account or the cards can't be loaded
 * @param onSuccess method will be called with the cards, possibly none
 * */
fun loadSavedCards(
    onNoCards: () -> Unit,
    onSuccess: (MutableList<BankCard>) -> Unit,
) {
    val accountId = SdkConfig.accountId
    if (accountId.isNullOrBlank()) {
        onNoCards()
        return
    }
    RepositoryProvider.cardRepository?.getCards(accountId, onSuccess, { onNoCards() }) ?: onNoCards()
}
