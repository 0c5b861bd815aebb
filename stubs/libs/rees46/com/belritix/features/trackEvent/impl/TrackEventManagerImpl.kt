// Stands in for the REES46 SDK's event tracking manager (com.rees46:rees46-sdk, not available here).
package com.belritix.features.trackEvent.impl

import com.belritix.api.managers.TrackEventManager
import com.belritix.sdk.domain.usecases.recommendation.GetRecommendedByUseCase
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase

class TrackEventManagerImpl(
    val getRecommendedByUseCase: GetRecommendedByUseCase,
    val setRecommendedByUseCase: SetRecommendedByUseCase,
    val sendNetworkMethodUseCase: SendNetworkMethodUseCase,
) : TrackEventManager
