/*
 * Loads the banks that accept statements and tracks which one the user has chosen. getBanks
 * fetches them from the repository, sorts them by sortOrder and publishes them to banksLiveData
 * with none selected; on failure it posts an event to resultLiveData instead. toggleBankSelect
 * then rebuilds that list on each tap.
 */
package kz.lanvotia.broker.ui.bankStatements.chooseBankStatement

import app.statement.BankSelectionViewModel
import common.Event
import kz.lanvotia.broker.model.SelectBankForStatementUI
import result.ApiResult

suspend fun BankSelectionViewModel.getBanks() {
    when (val bankResult = getBanksList.repository.getBanksForStatements()) {
        is ApiResult.Success -> {
            val banks = bankResult.data.sortedWith(BankNameComparator())
            val banksList = banks.map { bank ->
                SelectBankForStatementUI(
                    bic = bank.bic,
                    logo = bank.logo,
                    title = bank.title,
                    isSelected = false,
                )
            }
            this.banksLiveData.value = banksList
        }
        is ApiResult.Failure -> {
            this.resultLiveData.value = Event(true)
        }
        else -> {}
    }
}

/** A bank tapped on the choice is chosen, or no longer chosen if it was; one bank at most is chosen. */
fun BankSelectionViewModel.toggleBankSelect(bic: String) {
    // Example: with A selected, tapping A leaves none selected and tapping B selects only B. A
    // null list stays null.
    banksLiveData.value = banksLiveData.value?.map { SelectBankForStatementUI(it.bic, it.logo, it.title, it.bic == bic && !it.isSelected) }
}
