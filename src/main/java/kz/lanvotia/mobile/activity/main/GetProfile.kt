/*
 * Loads the profile, then fetches the profile kind for its phone and stores that kind's type
 * through setPushToken. Any failure or a missing phone stops it silently.
 */
package kz.lanvotia.mobile.activity.main

import result.ApiResult

suspend fun MainActivityViewModel.getProfile() {
    val result = getProfileUseCase.getProfile()
    if (result !is ApiResult.Success) {
        return
    }

    val phone = result.value.phone ?: return
    val profileResult = authService.getProfileKind(phone)
    if (profileResult is ApiResult.Success) {
        sessionManager.setPushToken(profileResult.value.type)
    }
}
