package kz.lanvotia.broker.ui.bankStatements.chooseBankStatement

import base.Event
import choosebank.ChooseBankStatementViewModel
import kz.lanvotia.broker.model.SelectBankForStatementUI
import result.ApiResult

suspend fun ChooseBankStatementViewModel.getBanks() {
    when (val bankResult = banksUseCase.repository.getBanks()) {
        is ApiResult.Success -> {
            // Banks are shown in sortOrder sequence, and every entry starts unselected.
            val banks = bankResult.data.sortedWith(BankNameComparator())
            val banksList = banks.map { bank ->
                SelectBankForStatementUI(
                    bic = bank.bic,
                    logo = bank.logo,
                    name = bank.title,
                    selected = false,
                )
            }
            this.banks.value = banksList
        }
        is ApiResult.Failure -> {
            // Only a failure raises resultState; other result types leave the list and state
            // untouched.
            this.resultState.value = Event(true)
        }
        else -> {}
    }
}
