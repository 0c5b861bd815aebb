/*
 * Connects the pre-order trade-in checkbox to the checkout manager. Each toggle records terms
 * acceptance at once, then in a coroutine signals collectors of tradeInSharedFlow and posts the
 * new state to checked.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.MutableLiveData
import cart.CheckoutCart as CheckoutManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OnePageTradeInDelegateImpl(
    private val checkoutManager: CheckoutManager
) {
    private val tradeInFlow = MutableSharedFlow<Unit>()
    val tradeInSharedFlow: SharedFlow<Unit> = tradeInFlow.asSharedFlow()

    var tradeInEnabled: Boolean = false
    private val mutableChecked = MutableLiveData<Boolean>()

    val checked: MutableLiveData<Boolean> = mutableChecked

    fun isPreOrderTradeInChecked(checked: Boolean) {
        checkoutManager.setTermsAccepted(checked)
        // With no replay or buffer, emit waits until current collectors receive the signal, so
        // checked is posted only after that.
        GlobalScope.launch {
            tradeInFlow.emit(Unit)
            mutableChecked.postValue(checked)
        }
    }
}
