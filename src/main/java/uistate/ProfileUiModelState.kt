package uistate

import profileui.ProfileUiModel

/** The super app's profile editing: loading, or the user's data loaded. */
sealed class ProfileUiModelState(val profile: ProfileUiModel?) {
    data object Loading : ProfileUiModelState(null)

    class Loaded(profile: ProfileUiModel) : ProfileUiModelState(profile)
}
