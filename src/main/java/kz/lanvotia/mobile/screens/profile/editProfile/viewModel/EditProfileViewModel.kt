/*
 * Backs a profile-editing screen. getUserInfo loads the profile into Compose state, and the
 * on...Changed callbacks record the screen's field values. getCheckDataValid checks those values
 * before editProfile sends them to the use case. Validation failures and save outcomes reach the
 * screen as Result2 values on events, while load and save progress live in Compose state.
 * Validation and the save both read the loaded profile, so getUserInfo should finish first; the
 * edited fields start empty and hold only what the callbacks last set.
 */
package kz.lanvotia.mobile.screens.profile.editProfile.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contract.EditProfileViewModel2
import app.core.UriUtils
import app.profile.holder.ProfileRepositoryHolderH
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import app.payment.model.CurrentUserEntity
import network.StringResources
import result.ApiResult
import result.Result2
import state.EditProfileState
import state.SaveState

class EditProfileViewModel(
    private val editProfileUseCase: EditProfileUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    verifyChangeIINUSeCase: ProfileRepositoryHolderH,
    private val languageResources: StringResources,
) : ViewModel(), EditProfileViewModel2 {

    /**
     * There is no replay, so an event emitted while nothing collects is dropped rather than
     * delivered to a later collector.
     */
    private val mutableEvents = MutableSharedFlow<Result2<*>>()
    override val events: SharedFlow<Result2<*>> = mutableEvents
        .asSharedFlow()

private var name: String = ""
    override val onNameChanged: (String) -> Unit = {
        name = it
}
private var surname: String = ""
    override val onSurnameChanged: (String) -> Unit = {
        surname = it
}
private var email: String = ""
    /**
     * Each email change resets this to ENABLED, so the field's input state returns to ENABLED as
     * soon as the user types.
     */
    private val emailState = mutableStateOf(InputState.ENABLED)
    override val onEmailChanged: (String) -> Unit = {
        email = it
        emailState.value = InputState.ENABLED
}

/**
 * Public and mutable, so it can be set directly as well as through onIinChanged; getCheckDataValid
 * and editProfile read whichever value was set last.
 */
var iin: String = ""
    private val iinState = mutableStateOf(InputState.ENABLED)
    override val onIinChanged: (String) -> Unit = {
        iin = it
        iinState.value = InputState.ENABLED
}

    init {
        // created and never kept
        MutableStateFlow<Any?>(null)
    }

    private val _userInfoState = mutableStateOf<EditProfileState>(EditProfileState.Loading)
    override val userInfoState = _userInfoState

    /**
     * Setting Loading before each request makes a repeated call show loading again, and both a
     * non-success result and a thrown exception end in Error.
     */
    fun getUserInfo() {
        viewModelScope.launch {
            try {
                _userInfoState.value = EditProfileState.Loading

                // A successful result applies the profile; any other result switches the state to
                // Error.
                when (val result = getProfileUseCase()) {
                    is ApiResult.Success -> {
                        applyProfile(result.value)
                    }

                    else -> {
                        _userInfoState.value = EditProfileState.Error
                    }
                }
            } catch (e: Exception) {
                _userInfoState.value = EditProfileState.Error
                e.printStackTrace()
            }
        }
    }
/**
 * Checks run in a fixed order, and the first failure emits one error event holding a message and a
 * field key, then returns false. The emit is launched, so the Boolean returns before the event
 * arrives. For example, if the loaded email was "a@b" and both email and name are now empty, only
 * the email error is sent.
 */
override fun getCheckDataValid(): Boolean {
        // An email is required only when the loaded profile already had a non-empty one; while the
        // profile is null this check passes.
        if (_userInfoState.value.profile?.email?.isNotEmpty() ?: false && email.isEmpty()) {
            viewModelScope.launch {
                mutableEvents.emit(
                    Result2.Error<Unit>(
                        hashMapOf(
                            "message" to languageResources.getString(R.string.enter_email).orEmpty(),
                            "field" to "email"
                        )
                    )
                )
            }

            return false
        }

        if (name.isEmpty()) {
            viewModelScope.launch {
                mutableEvents.emit(
                    Result2.Error<Unit>(
                        hashMapOf(
                            "message" to languageResources.getString(R.string.enter_name).orEmpty(),
                            "field" to "name"
                        )
                    )
                )
            }

            return false
        }

        // The second argument is true when the loaded profile already has an IIN, so the result of
        // isValidNumber can depend on whether one was stored before.
        if (UriUtils.isValidNumber(iin, _userInfoState.value.profile?.iin.isNullOrEmpty().not()).not()) {
            viewModelScope.launch {
                mutableEvents.emit(
                    Result2.Error<Unit>(
                        hashMapOf(
                            "message" to languageResources.getString(R.string.iin_invalid).orEmpty(),
                            "field" to "iin"
                        )
                    )
                )
            }
            return false
        }

        return true
}

    private val _saveState = mutableStateOf<SaveState?>(null)

/**
 * Validation is not run here, so callers should check getCheckDataValid first. Loading is emitted
 * before the request; only the Success branch changes _saveState again.
 */
override fun editProfile() {

viewModelScope.launch {
            mutableEvents.emit(Result2.Loading(null))
            _saveState.value = SaveState.Loading

            // Empty email and iin become null, so blank fields are sent as absent. The phone is
            // taken from the loaded profile and is null if it never loaded.
            val param = CurrentUserEntity(
                firstname = name,
                lastname = surname,
                email = email.takeIf { it.isNotEmpty() },
                iin = iin.takeIf { it.isNotEmpty() },
                phone = _userInfoState.value.profile?.phone,
            )

            when (val result = editProfileUseCase(param)) {
                is ApiResult.Success -> {
                    _saveState.value = SaveState.Success
                    mutableEvents.emit(Result2.Success(Unit))
                }

                // These failures carry only a message, while NetworkError below also passes its
                // field key so the screen can mark that input.
                ApiResult.Failure.Canceled, is ApiResult.Failure.UnknownError, is ApiResult.Failure.HttpError -> {
                    mutableEvents.emit(
                        Result2.Error<Unit>(
                            hashMapOf(
                                "message" to (result.parseErrorMessage() ?: "")
                            )
                        )
                    )
                }

                is ApiResult.Failure.NetworkError -> {
                    mutableEvents.emit(
                        Result2.Error<Unit>(
                            hashMapOf(
                                "field" to result.field,
                                "message" to (result.parseErrorMessage() ?: "")
                            )
                        )
                    )
                }

                is ApiResult.Empty -> {
                
                }
            }
        }
}
}
