// Stands in for the REES46 SDK's recommendation data source and repository (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.data.repositories.recommendation

import com.belritix.sdk.domain.repositories.RecommendationRepository

interface RecommendationDataSource

class RecommendationDataSourceImpl : RecommendationDataSource

class RecommendationRepositoryImpl(val recommendationDataSource: RecommendationDataSource) : RecommendationRepository
