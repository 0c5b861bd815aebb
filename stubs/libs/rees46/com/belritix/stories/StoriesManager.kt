// Stands in for the REES46 SDK's stories manager (com.rees46:rees46-sdk, not available here).
package com.belritix.stories

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase

class StoriesManager(
    val setRecommendedByUseCase: SetRecommendedByUseCase,
    val sendNetworkMethodUseCase: SendNetworkMethodUseCase,
)
