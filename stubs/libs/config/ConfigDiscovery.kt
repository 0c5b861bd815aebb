// Stand-in for the config-discovery feature-flag SDK (config.ConfigDiscovery), which is not available.
// No flag service is reachable here, so no variation is ever delivered and every flag reads as off.
package config

class ConfigDiscovery private constructor() {

    fun getFeatureFlagVariation(key: String): FeatureFlagVariation = FeatureFlagVariation(null)

    /** A flag's value as delivered; null when nothing was delivered for it. */
    class FeatureFlagVariation(private val value: Any?) {
        fun boolVariation(): Boolean = value == true
    }

    companion object {
        private val instance = ConfigDiscovery()

        @JvmStatic
        fun getInstance(): ConfigDiscovery = instance
    }
}
