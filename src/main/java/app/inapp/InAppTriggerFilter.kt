/*
 * Decides whether an event may trigger in-app evaluation.
 */
package app.inapp

import inapp.serialization.InAppFilter
import cloud.galvenor.mobile_sdk.models.EventType
import cloud.galvenor.mobile_sdk.models.b_2

class InAppTriggerFilter : InAppFilter {
    /**
     * Because && binds tighter than ||, every a_2 event passes, while a b_3 event passes only with
     * type g_2 or d_2 and a name outside the three excluded in-app names.
     */
    override fun isEligible(event: b_2): Boolean =
        event is b_2.a_2 ||
            event is b_2.b_3 && (event.eventType is EventType.g_2 ||
                event.eventType is EventType.d_2) &&
            !listOf("Inapp.Show", "Inapp.Targeting", "Inapp.Click").contains(event.name)
}
