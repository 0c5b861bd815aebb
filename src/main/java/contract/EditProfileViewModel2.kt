package contract

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.SharedFlow
import result.Result2
import state.EditProfileState

/** What the personal data screen asks of its view model. */
interface EditProfileViewModel2 {
    val events: SharedFlow<Result2<*>>
    val onNameChanged: (String) -> Unit
    val onSurnameChanged: (String) -> Unit
    val onEmailChanged: (String) -> Unit
    val onIinChanged: (String) -> Unit
    val userInfoState: MutableState<EditProfileState>
    fun getCheckDataValid(): Boolean
    fun editProfile()
}
