package superapp

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tn.RemoteConfig

/** The cities where the super app offers Fresh, as Remote Config names them (key below). */
object SuperAppFreshCities {
    internal val mutableCities = MutableStateFlow<List<String>>(emptyList())
    val cities: StateFlow<List<String>> = mutableCities
}

/**
 * Reads the Fresh cities from Remote Config ("android_super_app_fresh_cities", comma-separated)
 * half a second from now; while the config has none yet, tries again up to [triesCount] times.
 * Blank entries are dropped.
 */
suspend fun SuperAppManager.loadSuperAppFreshCities(triesCount: Int) {
    var left = triesCount
    while (true) {
        delay(500)
        val cities = RemoteConfig.instance.getString("android_super_app_fresh_cities")
            .split(",").filter { it.isNotBlank() }
        if (cities.isNotEmpty()) {
            SuperAppFreshCities.mutableCities.value = cities
            return
        }
        if (--left < 0) return
    }
}
