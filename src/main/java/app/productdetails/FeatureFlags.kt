/*
 * Reads three boolean feature flags from the config discovery singleton when the object is first
 * accessed. It exposes them as JVM static fields, so each value is fixed for the life of the
 * process.
 */
package app.productdetails

import config.ConfigDiscovery

object FeatureFlags {
    @JvmField
    val isEco2856Enabled: Boolean =
        ConfigDiscovery.getInstance().getFeatureFlagVariation("android_eco2856").boolVariation()
    @JvmField
    val isEco2835Enabled: Boolean =
        ConfigDiscovery.getInstance().getFeatureFlagVariation("android_eco2835").boolVariation()
    @JvmField
    val isAuthPromoCodesAvailable: Boolean =
        ConfigDiscovery.getInstance().getFeatureFlagVariation(
            "auth_promo_codes_is_available").boolVariation()
}
