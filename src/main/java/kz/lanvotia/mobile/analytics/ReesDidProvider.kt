/*
 * Exposes the REES46 device id as a tag-manager value and returns an empty string when the SDK has
 * none.
 */
package kz.lanvotia.mobile.analytics

import androidx.annotation.Keep
import com.rees46.sdk.REES46
import tagmanager.ValueProvider
import timber.log.Timber

@Keep
class ReesDidProvider : ValueProvider {

    @Keep
    override fun getValue(map: MutableMap<String, Any>): String {
        Timber.d("ReesTagProvider:getValueDID=${map}")
        val did = REES46.getInstance().did ?: ""
        return did
    }

}
