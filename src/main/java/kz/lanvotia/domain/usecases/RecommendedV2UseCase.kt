/*
 * Builds the query for a recommendation block from the selected city and the session values held
 * by the Rees repository, fetches it through the product repository, then trims the returned title
 * to the variant for the app language. Both calls are chained: any non-success result from the
 * city lookup or from the fetch ends the method and is returned unchanged.
 */
package kz.lanvotia.domain.usecases

import repository.ProductRepository
import repository.ReesRepository
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResultV2
import network.AppSettingsStore
import network.Languages
import result.ApiResult

class RecommendedV2UseCase(private val productRepository: ProductRepository, private val reesRepository: ReesRepository, private val appInfoDataSource: AppSettingsStore, private val getSelectedCityUseCase: GetSelectedCityUseCase) {

    suspend fun loadRecommendations(blockId:String, item:String?, searchQuery:String?, extended: Boolean): ApiResult<RecommendResultV2> {
        when (val cityResult = getSelectedCityUseCase.invoke()) {
            is ApiResult.Empty -> return ApiResult.Empty
            is ApiResult.Failure.Canceled -> return ApiResult.Failure.Canceled
            is ApiResult.Failure.HttpError -> return cityResult
            is ApiResult.Failure.NetworkError -> return cityResult
            is ApiResult.Failure.UnknownError -> return cityResult
            is ApiResult.Success -> {
                val city = cityResult.data!!
                val pars = hashMapOf<String, Any>()
                // Runs before did, seance and segment are read in the lines below.
                reesRepository.prepare()
                pars["shop_id"] = "YOUR_REES46_SHOP_ID"
                // The item key is always sent, as an empty string when item is null, while a null
                // searchQuery leaves the search_query key out entirely.
                if (item != null) {
                    pars["item"] = item
                }else {
                    pars["item"] = ""
                }
                searchQuery?.let { pars["search_query"] = it }
                // A null did is sent as an empty string.
                pars["did"] = reesRepository.did ?: ""
                pars["seance"] = reesRepository.seance

                pars["segment"] = reesRepository.segment

                pars["locations"] = city.locations
                pars["city_id"] = city.id

                // The flag goes out as the string "1" or "0", not as a boolean.
                if (extended) {
                    pars["extended"] = "1"
                }else {
                    pars["extended"] = "0"

                }
                pars["stream"] = "android"

                // Only Success goes on to the title handling; every failure or Empty ends the call
                // here.
                when (val productResult = productRepository.fetchRecommendations(blockId, pars)) {
                    is ApiResult.Empty -> return ApiResult.Empty
                    is ApiResult.Failure.Canceled -> return ApiResult.Failure.Canceled
                    is ApiResult.Failure.HttpError -> return productResult
                    is ApiResult.Failure.NetworkError -> return productResult
                    is ApiResult.Failure.UnknownError -> return productResult
                    is ApiResult.Success -> {
                        val res = productResult.data!!

                        // The title holds ';'-separated variants: the second one for KK, the first one otherwise
                        val titles = (res.title ?: "").split(";")
                        val lang = appInfoDataSource.getLanguage()

                        // For a title "A;B", KK gets "B" and any other language gets "A"; a title
                        // without ';' has no second part, so KK falls back to the whole title.
                        val title = if (lang == Languages.KK) {
                            titles.getOrNull(1) ?: res.title
                        }else {
                            // split always returns at least one element, so a null title ends up
                            // as "" here rather than null.
                            titles.getOrNull(0) ?: res.title
                        }
                        // Only the title changes; recommends, id and reesBlockId are carried over,
                        // and the fetch's response code is kept.
                        val newRes = RecommendResultV2(res.recommends, res.id, res.reesBlockId, title)
                        return ApiResult.Success(newRes, productResult.code)
                    }
                }
            }
        }
    }
}
