package app.database.dao

import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints

/**
 * The service_points table of LanvotiaDatabase: a local copy of the store's service points.
 */
interface ServicePointsDao {
    fun getServicePoints(): List<ServicePoints>

    fun saveServicePoints(list: List<ServicePoints>)

    fun clearServicePoints()
}

// LanvotiaDatabase hands the same DAO out as the service point cache.
typealias ServicePointsCache = ServicePointsDao
