/*
 * Holds a single RecommendedUseCase instance, exposed through a read-only property.
 */
package app.shop

import kz.lanvotia.domain.usecases.RecommendedUseCase

class RecommendedUseCaseHolder(
    val recommendedUseCase: RecommendedUseCase
)
