package kz.lanvotia.mobile.screens.main.refactor.data.repository

import repository.api.ItemsSource
import app.banners.BannerMapper.toBannerModel
import app.product.ui.BannerUi
import bannerremote.BannerApi
import app.city.data.CityDataSource
import result.ApiResult

class BannerRepositoryImpl(
    private val bannerApi: BannerApi,
    private val cityDataStore: CityDataSource
) : ItemsSource {

    override suspend fun loadItems(): ApiResult<List<BannerUi>> {
        // With no stored city the request is still made, using an empty string as the city.
        val city = cityDataStore.fetchUserCity().orEmpty()

        val response = bannerApi.getBanners(city)
        // Failures are passed through unchanged: a failure carries no value, so it fits
        // List<BannerUi> as it stands.
        return when (response) {
            is ApiResult.Success -> {
                // A Success is assumed to carry a body; a null data throws here rather than being
                // returned as a failure.
                val pageBanners = response.data!!
                // Banners that cannot be mapped or have no image are skipped
                val items = pageBanners.banners?.mapNotNull { it.toBannerModel() }
                    ?.filter { it.imageUrl.isNotEmpty() }
                    .orEmpty()
                // A missing banners list yields an empty Success, not a failure.
                ApiResult.Success(data = items, code = response.code)
            }

            is ApiResult.Failure -> response
            ApiResult.Empty -> ApiResult.Empty
        }
    }
}
