/*
 * Declares stored service points plus one generic request call whose url and token default to
 * empty strings.
 */
package kz.lanvotia.mobile.model.data

import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints
import app.network.api.ApiResponse

interface LocalDataSource2 {
    suspend fun getServicePoints(): List<ServicePoints>
    suspend fun saveServicePoints(value: List<ServicePoints>)
    suspend fun request(key: String, url: String = "", token: String = "", body: Any?): ApiResponse
}
