/*
 * Loads city codes from remote config into the super app manager, retrying in fresh coroutines
 * while the list comes back empty.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tn.RemoteConfig

suspend fun loadSuperAppFreshCities(viewModel: MainActivityViewModel, triesCount: Int) {
    delay(500)
    // default remote config instance
    val firebaseRemoteConfig = RemoteConfig.instance
    val configString = firebaseRemoteConfig.getString("android_super_app_fresh_cities")
    val cities = configString.split(",").filter { it.isNotBlank() }
    if (cities.isEmpty()) {
        // retry while the config has no cities yet
        if (triesCount - 1 >= 0) {
            viewModel.viewModelScope.launch {
                loadSuperAppFreshCities(viewModel, triesCount - 1)
            }
        }
    } else {
        viewModel.superAppManager.setClients(ArrayList(cities))
    }
}
