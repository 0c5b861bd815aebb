/*
 * Signs a user in with login and password and, only when that call succeeds, runs the post-login
 * setup in order: analytics for the entry screen, storing the login as the user id, login
 * analytics, a profile language update, and device and push token registration with the current
 * session key. It then fetches the profile to save credentials. The sign-in result is returned as
 * it came back, whatever the follow-up steps return.
 */
package kz.lanvotia.auth.domain.usecases

import app.analytics7.AnalyticsEvent
import app.analytics7.AuthAnalyticsWrapper
import auth.api.AuthService
import device.ProfileDeviceRepository
import kz.lanvotia.auth.domain.analytics.LoginAnalytics
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.profile.domain.usecases.UpdateProfileLanguageUseCase
import profile.ProfileRepository
import result.ApiResult
import zendesk.messaging.android.push.PushNotifications

class LoginWithPasswordUseCase(
    private val authRepository: AuthService,
    private val sessionManager: SessionManager,
    private val loginAnalytics: LoginAnalytics,
    private val authAnalyticsUseCase: AuthAnalyticsWrapper,
    private val profileRepository: ProfileRepository,
    private val updateProfileLanguageUseCase: UpdateProfileLanguageUseCase,
    private val profileDeviceRepository: ProfileDeviceRepository
) {
    suspend operator fun invoke(login: String, password: String, navFrom: AnalyticsEvent): ApiResult<Unit> {
        val result = authRepository.submitCode(login, password)
        if (result is ApiResult.Success) {
            // Sends the login / sign-up event matching the screen the user came from
            authAnalyticsUseCase(navFrom)
            sessionManager.setUserIdValue(login)
            loginAnalytics.login(LoginAnalytics.LoginType.PASS, login)
            updateProfileLanguageUseCase()
            val device = Device(sessionManager.getSessionKey(), "android")
            authRepository.registerDevice(device)
            profileDeviceRepository.registerPushToken(sessionManager.getSessionKey())
            PushNotifications.updatePushNotificationToken(sessionManager.getSessionKey())
            val profile = profileRepository.getProfile()
            // Credentials are saved only when the profile fetch succeeds; a failed fetch skips
            // saving but the method still returns the successful sign-in result.
            if (profile is ApiResult.Success) {
                authRepository.saveCredentials(profile.value)
            }
        }
        return result
    }
}
