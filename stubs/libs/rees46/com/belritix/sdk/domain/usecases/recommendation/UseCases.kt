// Stands in for the REES46 SDK's recommendation source use cases (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.domain.usecases.recommendation

import com.belritix.sdk.domain.repositories.RecommendationRepository

class GetRecommendedByUseCase(val recommendationRepository: RecommendationRepository)
class SetRecommendedByUseCase(val recommendationRepository: RecommendationRepository)
