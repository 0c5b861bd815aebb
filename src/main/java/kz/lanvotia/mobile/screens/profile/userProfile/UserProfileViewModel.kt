/*
 * Holds profile screen data: loads the profile on creation, resolves a user's kind by phone
 * number, and fetches the count of new notes. Results reach the UI only through LiveData. Kind
 * results and kind errors go to separate streams wrapped in Event2.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event2
import kz.lanvotia.domain.usecases.GetNewNotesCountUseCase
import kz.lanvotia.mobile.api.ApiOperationStatus
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import kotlinx.coroutines.launch
import result.ApiResult
import domain.usecase.GetUserKindUseCase

class UserProfileViewModel(
    private val getNewNotesCountUseCase: GetNewNotesCountUseCase,
    val profileUseCase: GetProfileUseCase,
    private val getUserKindUseCase: GetUserKindUseCase,
) : ViewModel() {

    /**
     * Holds the whole ApiResult, so observers must handle both success and failure.
     */
    private val _notesCount = MutableLiveData<ApiResult<Int>>()
    val notesCountLiveData: LiveData<ApiResult<Int>> = _notesCount

    private val _whatsappBotWelcomeInfoLiveData = MutableLiveData<Any>()

    private val _profileKindResult = MutableLiveData<Event2<String>>()
    val profileKindResult: LiveData<Event2<String>> get() = _profileKindResult
    private val _profileKindError = MutableLiveData<Event2<String>>()
    val profileKindError: LiveData<Event2<String>> get() = _profileKindError

    private val operationStatus = MutableLiveData(ApiOperationStatus.INIT)

    init {
        operationStatus.value = ApiOperationStatus.INIT
        // The profile use case runs once per ViewModel, and this class keeps none of its result.
        viewModelScope.launch {
            profileUseCase()
        }
    }

    fun profileKind(phoneNumber: String) {
        viewModelScope.launch {
            val response = getUserKindUseCase.profileKind(phoneNumber)
            // Only a success or an HTTP error emits; any other failure leaves both streams
            // unchanged.
            if (response is ApiResult.Success) {
                _profileKindResult.postValue(Event2(response.value.type))
            }
            if (response is ApiResult.Failure.HttpError) {
                // A null parsed message becomes an empty string. This is set directly, while
                // success is posted.
                _profileKindError.value = Event2(response.parseErrorMessage().orEmpty())
            }
        }
    }

    fun getNewNotificationsCount() {
        viewModelScope.launch {
            // The result is posted unchanged, with fixed arguments.
            _notesCount.postValue(getNewNotesCountUseCase.invoke("", false))
        }
    }

}
