package state

import profileui.ProfileUiModel

/** The personal data screen: loading, the loaded profile, no profile, or a failed load. */
sealed class EditProfileState {
    open val profile: ProfileUiModel? get() = null

    data object Loading : EditProfileState()
    data object Idle : EditProfileState()
    data object Error : EditProfileState()
    data class Success(override val profile: ProfileUiModel) : EditProfileState()
}
