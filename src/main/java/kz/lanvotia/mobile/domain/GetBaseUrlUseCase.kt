/*
 * Builds the shop base URL: it picks the host from NavigationDefaults.enabled and can append the
 * selected city's code as a path segment.
 */
package kz.lanvotia.mobile.domain

import app.core.NavigationDefaults
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import result.ApiResult

class GetBaseUrlUseCase(
    private val getCityUseCase: GetSelectedCityUseCase,
) {
    suspend operator fun invoke(withCity: Boolean): String {
        // The flag selects the production host, otherwise the dev host is used.
        val bu =
            if (!NavigationDefaults.enabled) {
                "https://next-dev.shop.example"
            } else {
                "https://www.shop.example"
            }
        return if (withCity) {
            // Any non-Success city result falls back to the bare host instead of failing the call.
            when (val cityRes = getCityUseCase.invoke()) {
                is ApiResult.Success -> {
                    // A null city code still yields the host plus a trailing slash.
                    bu + "/" + cityRes.data.code.orEmpty()
                }

                else -> bu
            }
        } else {
            bu
        }
    }
}
