// Stands in for the REES46 SDK's recommendation manager (com.rees46:rees46-sdk, not available here).
package com.belritix.features.recommendation.impl

import com.belritix.api.managers.RecommendationManager
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase

class RecommendationManagerImpl(val sendNetworkMethodUseCase: SendNetworkMethodUseCase) : RecommendationManager
