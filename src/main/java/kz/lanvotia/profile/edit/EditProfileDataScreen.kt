/*
 * Builds the screen for editing the user's profile data: a header, a card of editable fields and a
 * save button, all drawn over a full-screen background image. EditProfileData connects a view
 * model to the stateless EditProfileDataScreen, turning each field change into the matching view
 * model call. The screen reads the profile from uiState and shows the fields only once it has
 * loaded. Field edits flow from UserTextFields back out through the change callbacks.
 */
package kz.lanvotia.profile.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.SuperAppButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.profile.edit.ext.UserTextFields
import viewmodel.EditProfileViewModel
import uistate.ProfileUiModelState
import stream.EditState
import result.RequestResult
import app.resources8.DrawableIds
import resources.StringIds
import pds.theme.PdsTheme

@Composable
fun EditProfileData(
    viewmodel: EditProfileViewModel,
    onBack: () -> Unit,
) {
    // uiState() and editState() are called again on every recomposition of this wrapper, and their
    // results are passed straight through.
    EditProfileDataScreen(
        uiState = viewmodel.uiState(),
        editState = viewmodel.editState(),
        nameChanged = { viewmodel.onNameChanged(it) },
        surnameChanged = { viewmodel.onSurnameChanged(it) },
        emailChanged = { viewmodel.onEmailChanged(it) },
        innChanged = { viewmodel.onInnChanged(it) },
        edit = {
            if (viewmodel.isEdited()) viewmodel.resetEdits()
        },
        onBack = onBack
    )
}


@Composable
fun EditProfileDataScreen(
    uiState: State<ProfileUiModelState>,
    editState: EditState<RequestResult<Unit>>,
    nameChanged: (String) -> Unit,
    surnameChanged: (String) -> Unit,
    emailChanged: (String) -> Unit,
    innChanged: (String) -> Unit,
    edit: () -> Unit,
    onBack: () -> Unit,
) {

    // ContentScale.Crop scales the background drawable to cover the whole layout and trims
    // whatever overflows.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(id = DrawableIds.ic_super_app_backgorund_new),
                contentScale = ContentScale.Crop
            )
    ) {
        // Header on top, form card below it, save button pinned to the bottom
        val (header, content, button) = createRefs()

        Surface(
            modifier = Modifier
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                .background(PdsTheme.colors.background.primary)
        ) {
            // The header's back action is the same onBack that is handed to the text fields.
            SuperAppHeader(
                title = stringResource(id = StringIds.super_app_profile_my_data),
                onBack =
                onBack
            )
        }

        // Modifier order matters here: the first 16dp padding is an outer margin, the rounded
        // background is drawn inside it, and the horizontal 16dp then insets the fields from the
        // card's edges.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(PdsTheme.colors.background.primary, RoundedCornerShape(24.dp))
                .padding(horizontal = 16.dp)
                .constrainAs(content) {
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // Fields appear only in the Loaded state with a non-null profile. In any other case
            // the card still gets its margin and rounded background but has no content.
            if (uiState.value is ProfileUiModelState.Loaded) {
                uiState.value.profile?.let { profile ->
                    UserTextFields(
                        user = profile,
                        editState = editState,
                        emailChanged = emailChanged,
                        innChanged = innChanged,
                        nameChanged = nameChanged,
                        surnameChanged = surnameChanged,
                        onBack = onBack
                    )
                }
            }
        }
        // The button has 16dp of horizontal and 32dp of vertical padding, is pinned to the
        // parent's bottom, and is always shown as Enabled whatever the edit state.
        SuperAppButton(
            onClick = { edit() },
            modifier = Modifier
                .padding(16.dp, 32.dp)
                .constrainAs(button) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth(),
            text = stringResource(id = StringIds.save),
            textColor = PdsTheme.colors.background.primary,
            state = ButtonState.Enabled,
        )
    }


}
