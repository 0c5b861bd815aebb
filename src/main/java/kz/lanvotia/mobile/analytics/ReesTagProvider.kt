/*
 * Forwards tag-manager events to REES46 custom tracking, taking name, category, label and value
 * from the incoming map.
 */
package kz.lanvotia.mobile.analytics

import androidx.annotation.Keep
import com.rees46.sdk.REES46
import tagmanager.TagProvider
import timber.log.Timber

@Keep
class ReesTagProvider : TagProvider {
    @Keep
    override fun execute(map: MutableMap<String, Any>) {
        Timber.d("ReesTagProvider:execute: $map")

        val eventName = map["event_name"] as? String
        val eventCategory = map["event_category"] as? String
        val eventLabel = map["event_label"] as? String
        // Safe casts turn missing or differently typed entries into null, so a Long event_value is
        // dropped; a missing name is sent as "".
        val eventValue = map["event_value"] as? Int

        REES46.getInstance().trackEventManager.customTrack(
            eventName ?: "",
            null,
            null,
            null,
            null,
            eventCategory,
            eventLabel,
            eventValue
        )
    }

}
