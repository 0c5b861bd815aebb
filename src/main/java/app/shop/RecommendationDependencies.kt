/*
 * Pairs a RecommendedUseCase with an AppPreferences instance in one class.
 */
package app.shop

import app.core.AppPreferences
import kz.lanvotia.domain.usecases.RecommendedUseCase

class RecommendationDependencies(
    val recommendedUseCase: RecommendedUseCase,
    val prefManager: AppPreferences
)
