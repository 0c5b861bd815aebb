/*
 * Acts as a suspend three-argument combine step that returns the city data unchanged, ignoring the
 * language and retry state.
 */
package kz.lanvotia.mobile.domain.usecases

import city.CityData
import kz.lanvotia.api.RetryTrigger
import network.Language

internal class FastLinksCombineFunction : suspend (CityData, Language, RetryTrigger.State) -> CityData {
    override suspend fun invoke(
        p1: CityData,
        p2: Language,
        p3: RetryTrigger.State,
    ): CityData = p1
}
