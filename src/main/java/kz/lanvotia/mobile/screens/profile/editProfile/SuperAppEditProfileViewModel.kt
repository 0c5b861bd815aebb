package kz.lanvotia.mobile.screens.profile.editProfile

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import viewmodel.EditProfileViewModel

/** The super app's profile editing's view model, from the screen's fragment. */
@Composable
fun getEditProfileViewModel(): EditProfileViewModel = viewModel()
