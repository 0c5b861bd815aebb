package inapp.serialization

import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppType
import cloud.galvenor.mobile_sdk.models.b_2
import models.InAppDto

/**
 * Chooses and processes in-app messages for the current configuration.
 */
internal interface InAppInteractor {

    /**
     * Provides the in-app type available for the current configuration.
     *
     * @param fetchedInApps in-app list.
     * @param configuration current configuration.
     * @return available in-app type for current configuration.
     */
    suspend fun getInAppType(fetchedInApps: List<InAppDto>, configuration: b_2): InAppType

    /**
     * Handles an in-app message.
     *
     * @param inApp fetched in-app message.
     * @param configuration current configuration.
     */
    suspend fun handleInApp(inApp: InAppDto, configuration: b_2)

}
