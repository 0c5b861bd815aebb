/*
 * Records marketing attribution from the deep link of an opening intent as analytics events, but
 * skips intents that carry a dynamic link. The work runs in a coroutine in the view model's scope,
 * so callers need a MainActivityViewModel context. UTM source, medium, a click id and all query
 * parameters go into one event, which is tracked twice under two names.
 */
package kz.lanvotia.mobile.activity.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import analytics.event.EventData
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.util.dynamicLink

context(MainActivityViewModel)
fun trackAppOpen(
    intent: Intent,
    deepLink: Uri?,
) {
    viewModelScope.launch {
        // Campaign details are only tracked when the app was not opened through a dynamic link
        if (intent.dynamicLink() != null) return@launch
        val mktEvent =
            run {
                val extractedCampaign = deepLink?.getQueryParameter("x\u00a7")
                val extractedUtmSource = deepLink?.getQueryParameter("utm_source")
                val extractedUtmMedium = deepLink?.getQueryParameter("utm_medium")
                // The first click id present wins, checked in the order gclid, yclid, wbraid,
                // gbraid, fbclid.
                val extractedGoogleClickId = deepLink?.getQueryParameter("gclid") ?: deepLink?.getQueryParameter("yclid") ?: deepLink?.getQueryParameter("wbraid") ?: deepLink?.getQueryParameter("gbraid") ?: deepLink?.getQueryParameter("fbclid")

                // With only gclid=abc, source and medium stay null and become "" below; with
                // neither utm_source nor a click id they become "direct" and "none".
                val (extractedUtmSourceFinal, extractedUtmMediumFinal) =
                    if ((extractedUtmSource != null) || (extractedGoogleClickId != null)) {
                        extractedUtmSource to extractedUtmMedium
                    } else {
                        "direct" to "none"
                    }

                val extractedGoogleClickIdFinal = extractedGoogleClickId ?: "none"

                val extractedCampaignFinal = extractedCampaign ?: ""

                // A null deep link gives an empty map; a repeated key keeps only its first value.
                val allParams: Map<String, String?> =
                    deepLink?.queryParameterNames?.associateWith { key ->
                        deepLink.getQueryParameter(key)
                    } ?: emptyMap()

                mapOf(
                    "source" to (extractedUtmSourceFinal ?: ""),
                    "medium" to (extractedUtmMediumFinal ?: ""),
                    "campaign" to extractedCampaignFinal,
                    "aclid" to extractedGoogleClickIdFinal,
                    "url_params" to allParams,
                ).let {
                    EventData("campaign_details", it)
                }
            }

        analytics.tracker.track(mktEvent)
        // The same data is sent again after the first event, copied under the name
        // campaign_details_open.
        analytics.tracker.track(mktEvent.copy("campaign_details_open"))
    }
}
