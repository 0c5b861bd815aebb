package viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import profileui.ProfileUiModel
import result.ApiResult
import result.RequestResult
import stream.EditState
import uistate.ProfileUiModelState

/** The super app's profile editing: the user's data from the store, and the edits made to it. */
class EditProfileViewModel(getProfileUseCase: GetProfileUseCase) : ViewModel() {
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
            resetEdits()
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

    /** The fields back to the loaded data. */
    fun resetEdits() {
        val profile = state.value.profile ?: return
        name = profile.name; surname = profile.surname; email = profile.email; inn = profile.iin.orEmpty()
    }
}
