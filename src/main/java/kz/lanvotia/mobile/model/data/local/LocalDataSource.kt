/*
 * Gives callers one source for two kinds of data: server requests go through the basket API, while
 * service points are read from and saved to the Room database. Database work moves to the IO
 * dispatcher, and a save of service points runs as one transaction.
 */
package kz.lanvotia.mobile.model.data.local

import app.network.api.ApiResponse
import app.network.api.BasketApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints
import kz.lanvotia.mobile.model.data.LocalDataSource2
import kz.lanvotia.mobile.model.database.LanvotiaDatabase

class LocalDataSource(
    db: LanvotiaDatabase,
    technoApi: BasketApi
) : LocalDataSource2 {

    private val server: BasketApi = technoApi
    private val database = db
    // region - ServicePoints local database access
    private val servicePointDao = db.servicePointDao()

    /**
     * Keys ending in /issue or /push send url paired with body; any other key sends the body, else
     * the url, else null when the url is empty. For key "loan/issue" the payload is url to body;
     * for key "profile" with a null body and url "" it is null. A null reply becomes a fresh
     * ApiResponse.
     */
    override suspend fun request(
        key: String,
        url: String,
        token: String,
        body: Any?
    ): ApiResponse {
        // the loan's issue and the push status need both their address and their request
        return this.server.request(key, token, if (key.endsWith("/issue") || key.endsWith("/push")) url to body else body ?: url.ifEmpty { null }) ?: ApiResponse()
    }

    override suspend fun getServicePoints(): List<ServicePoints> {
        return withContext(Dispatchers.IO) {
            servicePointDao.getServicePoints()
        }
    }

    override suspend fun saveServicePoints(servicePoints: List<ServicePoints>) {
        withContext(Dispatchers.IO) {
            // If the DAO throws partway through the list, the transaction rolls back and none of
            // the rows are kept.
            database.runInTransaction(Runnable { servicePointDao.saveServicePoints(servicePoints) })
        }
    }

}
