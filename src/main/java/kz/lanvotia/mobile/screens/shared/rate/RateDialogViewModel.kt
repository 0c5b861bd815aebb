package kz.lanvotia.mobile.screens.shared.rate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import app.network.api.BasketApi
import result.Result2

class RateDialogViewModel(
    private val api: BasketApi,
    private val sessionManager: SessionManager,
) : ViewModel() {

    val rating = MutableLiveData(0)
    /**
     * Alias of rating, not a separate LiveData; writes through either name reach the same holder.
     */
    val ratingLiveData = rating
    /** The stars the user tapped; rating takes each on, and the bar draws from rating. */
    val selectedRating = MutableLiveData(0)
    private val takeSelected = Observer<Int> { rating.value = it }
    val feedbackText = MutableLiveData("")
    private val _sendStatus = MutableStateFlow<Result2<Unit>>(Result2.Idle())
    val sendStatusFlow = _sendStatus

    init {
        selectedRating.observeForever(takeSelected)
    }

    override fun onCleared() {
        selectedRating.removeObserver(takeSelected)
    }

    /** "Later": closes the sheet without a rating sent. */
    fun close() {
        _sendStatus.value = Result2.Success(Unit)
    }

    fun send() {
        viewModelScope.launch {
            // An empty comment is sent as null
            val feedbackValue = feedbackText.value.let { if (it.isNullOrEmpty()) null else it }
            val token = sessionManager.fetchAccessToken()

            // The body is a two-item list of rating then comment, so the order matters; a null
            // comment stays in the list.
            api.postRating("feedback/api/v1/appRatings", token, listOf(ratingLiveData.value, feedbackValue))
            // Success is set only after postRating returns; if it throws, the status stays Idle.
            _sendStatus.value = Result2.Success(Unit)
        }
    }
}
