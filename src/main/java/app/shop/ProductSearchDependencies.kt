/*
 * Groups the chosen-filter repository, the product search use case and the string resources with a
 * coroutine dispatcher. defaultFilters is not a constructor argument, since each instance reads it
 * from AppDispatchers.dispatcher when it is created.
 */
package app.shop

import app.threading.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import filters.ChosenFilterRepository
import kz.lanvotia.mobile.domain.SearchProductUseCase
import network.StringResources

class ProductSearchDependencies(
    val chosenFilterRepository: ChosenFilterRepository,
    val searchProductUseCase: SearchProductUseCase,
    val languageResources: StringResources
) {
    val defaultFilters: CoroutineDispatcher = AppDispatchers.dispatcher
}
