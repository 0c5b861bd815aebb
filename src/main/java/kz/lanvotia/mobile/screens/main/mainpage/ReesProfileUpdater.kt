/*
 * Forwards a profile update to the use case with its flag set to false.
 */
package kz.lanvotia.mobile.screens.main.mainpage

internal suspend fun MainViewModel.updateREESProfile() {
    updateReesProfileUseCase.updateProfile(false)
}
