/*
 * Carries the URL for a Google Pay button, which may be null.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

data class GooglePayButtonResponse(
    @field:SerializedName("button_url")
    val buttonUrl: String?,
)
