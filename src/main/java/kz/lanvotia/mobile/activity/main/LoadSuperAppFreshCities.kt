package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ll.f_2
import tn.h_2

suspend fun loadSuperAppFreshCities(viewModel: MainActivityViewModel, triesCount: Int) {
    delay(500)
    // default remote config instance
    val firebaseRemoteConfig = f_2.d().b(h_2::class.java).b("firebase")
    val configString = firebaseRemoteConfig.e("android_super_app_fresh_cities")
    // Blank entries are dropped, so an empty string or "a,,b" yields no blank city.
    val cities = configString.split(",").filter { it.isNotBlank() }
    if (cities.isEmpty()) {
        // retry while the config has no cities yet
        if (triesCount - 1 >= 0) {
            // Each retry is a new coroutine with another 500 ms wait; triesCount 2 gives three
            // loads in all.
            viewModel.viewModelScope.launch {
                loadSuperAppFreshCities(viewModel, triesCount - 1)
            }
        }
    } else {
        viewModel.freshCitiesRepository.saveFreshCities(cities)
    }
}
