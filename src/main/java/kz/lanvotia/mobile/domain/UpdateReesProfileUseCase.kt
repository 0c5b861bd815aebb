/*
 * Sends the user's profile attributes, tagged with the stored city, to analytics through identify.
 * A stored preference flag makes later unforced calls return early, and the flag is set only after
 * a successful profile fetch.
 */
package kz.lanvotia.mobile.domain

import analytics.LanvotiaAnalytics
import androidx.core.content.edit
import attributes.ProfileMapper
import kotlinx.coroutines.delay
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import app.core.AppPreferences
import result.ApiResult
import timber.log.Timber
import app.payment.model.CurrentUserEntity

class UpdateReesProfileUseCase(
    private val sharedPrefManager: AppPreferences,
    private val getProfileUseCase: GetProfileUseCase,
    private val lanvotiaAnalytics: LanvotiaAnalytics,
) {
    suspend fun updateProfile(force: Boolean) {
        // Without force, a true flag ends the call before any fetch; a failed fetch leaves the
        // flag unset, so the next call tries again.
        if (!force && sharedPrefManager.preferences.getBoolean(REES_PROFILE_UPDATED, false)) {
            return
        }

        Timber.d("Updating rees profile")

        val result = getProfileUseCase()

        when (result) {
            is ApiResult.Success -> {
                val profile: CurrentUserEntity = result.data
                // Convert the User data to a Map
                val attributesMap = ProfileMapper.toMap(profile)
                // Retrieve user city value.
                val cityId = sharedPrefManager.preferences
                    .getString("USER_CITY_MAGENTO", "10")!!

                attributesMap.put("location", cityId)
                // Log the data using lanvotiaAnalytics
                lanvotiaAnalytics.identify(attributesMap)
                // Add some delay.
                delay(timeMillis = 1000L)
                // Save the status of success profile updating
                sharedPrefManager.preferences.edit {
                    putBoolean(REES_PROFILE_UPDATED, true)
                }
            }

            else -> {}
        }
    }

    private companion object {
        const val REES_PROFILE_UPDATED = "REES_PROFILE_UPDATED"
    }
}
