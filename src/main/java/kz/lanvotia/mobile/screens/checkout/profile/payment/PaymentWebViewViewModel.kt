/*
 * Holds the payment WebView's progress and error LiveData, which the fragment writes, and exposes
 * the host-replacing use case for link rewriting.
 */
package kz.lanvotia.mobile.screens.checkout.profile.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.LoadingStateWrapper
import event.Event
import usecase.ReplaceHostUseCase

class PaymentWebViewViewModel constructor(val replaceHostUseCase: ReplaceHostUseCase) : ViewModel() {
    val progress = MutableLiveData<LoadingStateWrapper>()
    val error = MutableLiveData<Event<String>>()
    private val initialProgress = LoadingState.Progress(0)
}
