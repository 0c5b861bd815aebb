/*
 * Runs the profile edit use case in viewModelScope and turns its ApiResult into Event2 values on
 * the success or error stream for the fragment to observe. The mutable holders stay inside the
 * class, and only read-only LiveData is exposed.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event2
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import app.payment.model.CurrentUserEntity
import result.ApiResult

class FillUserDataViewModel(
    val editProfileUseCase: EditProfileUseCase
) : ViewModel() {

    protected val successResult = MutableLiveData<Event2<Boolean>>()
    val success: LiveData<Event2<Boolean>> = successResult

    protected val errorResult = MutableLiveData<Event2<String?>>()
    val error: LiveData<Event2<String?>> = errorResult

    /**
     * Success emits true, and HTTP and network failures both emit the parsed message. A result of
     * any other type emits nothing, so the fragment's button stays in its loading state.
     */
    fun editProfile(profile: CurrentUserEntity) {
        viewModelScope.launch {
            val result = editProfileUseCase.invoke(profile)
            if (result is ApiResult.Success) {
                successResult.postValue(Event2(true))
            }
            if (result is ApiResult.Failure.HttpError) {
                // Assigning value directly works here because viewModelScope launches on the main
                // dispatcher.
                errorResult.value = (Event2(result.parseErrorMessage()))
            }
            if (result is ApiResult.Failure.NetworkError) {
                errorResult.value = (Event2(result.parseErrorMessage()))
            }
        }
    }
}
