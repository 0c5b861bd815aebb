package kz.lanvotia.mobile.feature.city.data.repository

import network.AppSettingsStore
import network.Language
import city.data.dao.CityDao
import city.entity.CityEntityMapper
import city.mapping.toCityRooms
import city.model.City
import app.city.repository.CityRepository
import cityconfig.CityApi
import result.ApiResult

/**
 * Реализация репозитория городов.
 *
 * Города берутся из локальной БД; если их там нет, список загружается с сервера
 * и сохраняется в БД.
 */
class CityRepositoryImpl(
    /** API-клиент для получения списка городов. */
    private val cityApi: CityApi,
    /** DAO для локального хранения городов. */
    private val cityDao: CityDao,
    /** Источник информации о приложении, в том числе текущего языка. */
    private val appInfoDataSource: AppSettingsStore,
) : CityRepository {

    /**
     * Возвращает город по идентификатору.
     *
     * Если средства поиска не нашли результат в кеше, процесс получает полный актуальный список
     * и возвращает соответствующий город либо ошибку отсутствия результата.
     */
    override suspend fun getCityById(cityId: String): ApiResult<City> {
        // Сначала пытаемся быстро найти город в локальной БД.
        val localCity = cityDao.getAllCities()
            .let(CityEntityMapper::toCities)
            .find { city -> city.id == cityId }

        // Any cached city wins, even if the cache holds an older list.
        if (localCity != null) {
            return ApiResult.Success(localCity, null)
        }

        // Если локально города нет, обновляем список с сервера и повторяем поиск.
        val lang = appInfoDataSource.getLanguage()
        // A miss in the cache forces a full reload that also replaces the whole local table.
        return when (val result = loadCities(language = lang)) {
            is ApiResult.Success -> {
                // A successful load without the requested id is reported as UnknownError, not
                // Empty.
                result.data.find { city -> city.id == cityId }?.let { city ->
                    ApiResult.Success(city, null)
                } ?: ApiResult.Failure.UnknownError(message = "City is not found")
            }

            is ApiResult.Failure.HttpError -> result

            is ApiResult.Failure.NetworkError -> result

            is ApiResult.Failure.Canceled -> {
                // Failures carry no data, so each is passed on unchanged as a City result.
                ApiResult.Failure.Canceled
            }

            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = result.message,
            )

            is ApiResult.Empty -> {
                ApiResult.Empty
            }
        }
    }

    /**
     * Возвращает список городов.
     *
     * Если требуется принудительное обновление, данные всегда загружаются с сервера. В остальных
     * случаях приоритет отдается локальному кешу.
     */
    override suspend fun getCities(forceRefresh: Boolean): ApiResult<List<City>> {
        // The language is read before the cache check, so only server loads actually use it.
        val lang = appInfoDataSource.getLanguage()

        // Режим принудительного обновления всегда идет на сервер.
        if (forceRefresh) {
            return loadCities(language = lang)
        }

        // В обычном режиме сначала возвращаем локальные данные, если кеш уже заполнен.
        val localCities = cityDao.getAllCities().let(CityEntityMapper::toCities)
        // An empty cache counts as missing, so an empty server list is fetched again on every
        // call.
        if (localCities.isNotEmpty()) {
            return ApiResult.Success(
                data = localCities,
                code = null,
            )
        }

        // Если локальный кеш пуст, загружаем список с сервера и сохраняем его.
        return loadCities(language = lang)
    }

    /**
     * Загружает список городов с сервера, заменяет ими содержимое локальной БД
     * и приводит к доменной модели.
     *
     * @param language текущий язык
     * @return результат загрузки в виде результата API
     */
    private suspend fun loadCities(language: Language): ApiResult<List<City>> {
        // On any failure the local table is left untouched.
        return when (val result = cityApi.getActiveCities()) {
            is ApiResult.Success -> {
                val response = result.data
                // Delete then insert replaces the cache instead of merging with cities that are no
                // longer active.
                cityDao.deleteAllCities()
                cityDao.insertCities(response.cities.toCityRooms(language))
                // The returned list is mapped again from the response rather than read back from
                // the DAO, so it matches what was just inserted.
                val cities = response.cities
                    .toCityRooms(language)
                    .let(CityEntityMapper::toCities)

                // The server's status code is passed on only here; cached results carry none.
                ApiResult.Success(cities, result.code)
            }

            is ApiResult.Failure.HttpError -> result

            is ApiResult.Failure.NetworkError -> result

            is ApiResult.Failure.Canceled -> {
                ApiResult.Failure.Canceled
            }

            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = result.message,
            )

            is ApiResult.Empty -> {
                ApiResult.Empty
            }
        }
    }
}
