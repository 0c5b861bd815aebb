package app.di4.parts

import app.di4.Graph
import app.di4.PartGraph
import app.di4.get
import app.recommendation2.ReesRepositoryImpl
import kz.lanvotia.domain.usecases.RecommendedUseCase
import kz.lanvotia.domain.usecases.RecommendedV2UseCase
import repository.ReesRepository

/**
 * The recommendations' share of the graph: REES46's ids (ReesRepository) and the recommendation
 * blocks of the main page, the product page, the cart and favourites (RecommendedUseCase,
 * RecommendedV2UseCase) over the product repository's recommendation calls.
 */
object RecommendationsGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        ReesRepository::class.java -> ReesRepositoryImpl()
        RecommendedUseCase::class.java -> RecommendedUseCase(graph.get(), graph.get(), graph.get())
        RecommendedV2UseCase::class.java -> RecommendedV2UseCase(graph.get(), graph.get(), graph.get(), graph.get())
        else -> null
    }
}
