/*
 * Narrows candidate in-apps by A/B-test pool and by triggering event.
 */
package app.inapp

import app.inapp.repository.InAppRepository
import inapp.serialization.InAppListProcessor
import app.inapp.model.InApp
import cloud.galvenor.mobile_sdk.models.b_2

internal class InAppSelector(
    val inAppRepository: InAppRepository,
) : InAppListProcessor {
    /**
     * Keeps input order and any duplicate entries; ids absent from the pool are dropped.
     */
    override fun combine(inApps: List<InApp>, abtestsInAppsPool: Collection<String>): ArrayList<InApp> {
        val result = ArrayList<InApp>()
        inApps.forEach { if (it.id in abtestsInAppsPool) result.add(it) }
        return result
    }

    /**
     * For a_2 events the input list passes through; otherwise the input is ignored and the
     * repository's list for the event name is returned.
     */
    override fun filterEligible(inApps: List<InApp>, event: b_2): List<InApp> =
        if (event == b_2.a_2) inApps
        else inAppRepository.getUnShownOperationalInAppsByOperation(event.name)

    override fun filterSuppressed(inApps: List<InApp>, event: b_2): List<InApp> =
        if (event is b_2.a_2) inApps
        else inAppRepository.getOperationalInAppsByOperation(event.name)
}
