package kz.lanvotia.profile.edit.ext

import androidx.compose.runtime.Composable
import profileui.ProfileUiModel
import result.RequestResult
import stream.EditState

/** The user's data fields under the edit screen's names. */
@Composable
fun UserTextFields(
    user: ProfileUiModel,
    editState: EditState<RequestResult<Unit>>,
    emailChanged: (String) -> Unit,
    innChanged: (String) -> Unit,
    nameChanged: (String) -> Unit,
    surnameChanged: (String) -> Unit,
    onBack: () -> Unit,
) = EditUserDataTextFields(user, onBack, editState, emailChanged, innChanged, nameChanged, surnameChanged)
