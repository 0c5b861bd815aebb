package viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.payment.model.CurrentUserEntity
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import profileui.ProfileUiModel
import result.ApiResult
import result.RequestResult
import result.Result2
import stream.EditState
import uistate.ProfileUiModelState

/** The super app's profile editing: the user's data from the store, and the edits made to it. */
class EditProfileViewModel(getProfileUseCase: GetProfileUseCase, private val editProfileUseCase: EditProfileUseCase) : ViewModel() {
    private val state = mutableStateOf<ProfileUiModelState>(ProfileUiModelState.Loading)
    private val edits = MutableSharedFlow<RequestResult<Unit>>()
    private var name = ""
    private var surname = ""
    private var email = ""
    private var inn = ""

    init {
        viewModelScope.launch {
            val user = (getProfileUseCase() as? ApiResult.Success)?.value ?: return@launch
            state.value = ProfileUiModelState.Loaded(
                ProfileUiModel(user.firstname.orEmpty(), user.lastname.orEmpty(), user.phone.orEmpty(), user.email.orEmpty(), user.iin, null)
            )
            name = user.firstname.orEmpty(); surname = user.lastname.orEmpty(); email = user.email.orEmpty(); inn = user.iin.orEmpty()
        }
    }

    fun uiState(): State<ProfileUiModelState> = state

    fun editState(): EditState<RequestResult<Unit>> = edits

    fun onNameChanged(value: String) { name = value }

    fun onSurnameChanged(value: String) { surname = value }

    fun onEmailChanged(value: String) { email = value }

    fun onInnChanged(value: String) { inn = value }

    /** Whether a field differs from the loaded data. */
    fun isEdited() = state.value.profile?.let { listOf(it.name, it.surname, it.email, it.iin.orEmpty()) != listOf(name, surname, email, inn) } ?: false

    /** Save: the fields sent to the store; its answer goes to editState (a success closes the screen). */
    fun resetEdits() {
        val phone = state.value.profile?.phone ?: return
        viewModelScope.launch {
            val user = CurrentUserEntity(firstname = name, lastname = surname, email = email.ifEmpty { null }, iin = inn.ifEmpty { null }, phone = phone)
            edits.emit(when (val result = editProfileUseCase(user)) {
                is ApiResult.Success -> Result2.Success(Unit)
                else -> Result2.Error(mapOf("message" to result.parseErrorMessage().orEmpty()))
            })
        }
    }
}
