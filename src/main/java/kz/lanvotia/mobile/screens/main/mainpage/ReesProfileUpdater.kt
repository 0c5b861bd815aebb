package kz.lanvotia.mobile.screens.main.mainpage

/**
 * Passes false to updateProfile on every call.
 */
private suspend fun MainViewModel.updateREESProfile() {
    updateReesProfileUseCase.updateProfile(false)
}
