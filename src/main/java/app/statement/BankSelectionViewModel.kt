/*
 * View model for choosing a bank for a statement. It holds the bank list use case and exposes a
 * LiveData of selectable banks plus an Event-wrapped boolean result.
 */
package app.statement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import banks.GetBanksListUseCase
import common.Event
import kz.lanvotia.broker.model.SelectBankForStatementUI

class BankSelectionViewModel(
    internal val getBanksList: GetBanksListUseCase,
) : ViewModel() {

    private val _banksLiveData: MutableLiveData<List<SelectBankForStatementUI>> =
        MutableLiveData()
    /**
     * The getter returns the mutable instance itself, so observers outside the class can also post
     * values to it.
     */
    val banksLiveData: MutableLiveData<List<SelectBankForStatementUI>> get() = _banksLiveData

    private val _resultLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val resultLiveData: MutableLiveData<Event<Boolean>> get() = _resultLiveData

}
