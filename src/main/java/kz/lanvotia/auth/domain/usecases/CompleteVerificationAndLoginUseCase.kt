/*
 * Finishes a verified login by setting the password, then preparing the device session and loading
 * the profile. Only when changePassword succeeds does it record the login as the user id and
 * register a Device built from the session key with platform "android". It then saves that same
 * key as the profile device and push token, refreshes the profile language and fetches the
 * profile. The change-password result is what gets returned on every path, so the ApiResult of a
 * failed device registration or profile fetch is never reported.
 */
package kz.lanvotia.auth.domain.usecases

import auth.api.AuthService
import device.ProfileDeviceRepository
import kz.lanvotia.auth.domain.analytics.LoginAnalytics
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.profile.domain.usecases.UpdateProfileLanguageUseCase
import profile.ProfileRepository
import result.ApiResult
import zendesk.messaging.android.push.PushNotifications

public class CompleteVerificationAndLoginUseCase(
    private val authRepository: AuthService,
    private val profileRepository: ProfileRepository,
    private val sessionManager: SessionManager,
    private val loginAnalytics: LoginAnalytics,
    private val updateProfileLanguageUseCase: UpdateProfileLanguageUseCase,
    private val profileDeviceRepository: ProfileDeviceRepository,
) {
    public suspend operator fun invoke(
        login: String,
        currentPassword: String,
        saveTdid: (String) -> Unit,
    ): ApiResult<Unit> {
        val changePasswordResult =
            with(authRepository) {
                changePassword(
                    login = login,
                    newPassword = currentPassword,
                )
            }
        if (changePasswordResult is ApiResult.Success) {
            sessionManager.setUserIdValue(login)
            val device =
                Device(
                    sessionManager.getSessionKey(),
                    "android",
                )
            with(authRepository) {
                registerDevice(
                    device = device,
                )
            }

            // sending device to profile
            profileDeviceRepository.saveDevice(
                token = sessionManager.getSessionKey(),
            )

            PushNotifications.updatePushNotificationToken(
                pushNotificationToken = sessionManager.getSessionKey(),
            )
            updateProfileLanguageUseCase()

            // A failed fetch returns early with the still-successful password result, skipping the
            // saved credentials, the tdid callback and the OTP analytics event.
            val getProfileResult = profileRepository.getProfile()
            if (getProfileResult is ApiResult.Success) {
                authRepository.saveCredentials(getProfileResult.value)
                // saveTdid runs only when the fetched profile has a non-null tdid.
                getProfileResult.value.tdid?.let {
                    saveTdid(it)
                }
            } else {
                return changePasswordResult
            }
            loginAnalytics.login(LoginAnalytics.LoginType.OTP, login)
        }
        return changePasswordResult
    }
}
