/*
 * Fills the edit-profile view model from the current user. It sets Idle when the user or phone is
 * missing. Otherwise it seeds the editable fields and publishes Success with a display model.
 */
package kz.lanvotia.mobile.screens.profile.editProfile.viewModel

import app.payment.model.CurrentUserEntity
import state.EditProfileState
import profileui.ProfileUiModel

fun EditProfileViewModel.applyProfile(entity: CurrentUserEntity?) {
    val name = entity?.firstname.orEmpty()
    val lastname = entity?.lastname.orEmpty()
    val phone = entity?.phone
    if (entity == null || phone == null) {
        userInfoState.value = EditProfileState.Idle
        return
    }
    val email = entity.email.orEmpty()
    val iin = entity.iin
    // IIN starts with YYMMDD; the first digit of the year decides the century
    val birthday = if (!iin.isNullOrBlank()) {
        // Reorders the first six characters into DD.MM.YYYY, e.g. 950312 gives 12.03.1995 and
        // 030512 gives 12.05.2003.
        StringBuilder().apply {
            append(iin[4])
            append(iin[5])
            append(".")
            append(iin[2])
            append(iin[3])
            append(".")
            append(if (iin[0].digitToInt() <= 2) "20" else "19")
            append(iin[0])
            append(iin[1])
        }.toString()
    } else {
        null
    }
    val uiModel = ProfileUiModel(
        name = name,
        surname = lastname,
        phone = phone,
        email = email,
        iin = iin,
        birthday = birthday
    )
    // Fields are seeded before Success is published; a null IIN is stored as an empty string.
    onNameChanged(name)
    onSurnameChanged(lastname)
    onEmailChanged(email)
    this.iin = iin.orEmpty()
    userInfoState.value = EditProfileState.Success(uiModel)
}
