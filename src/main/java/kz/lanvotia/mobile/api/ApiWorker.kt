/*
 * Bundles an authenticator, optional interceptors and fixed retry and timeout values; the client
 * is built lazily on first use.
 */
package kz.lanvotia.mobile.api

import okhttp3.Interceptor
import network.ApiCall

class ApiWorker(
    val authenticator: ApiCall,
    val interceptors: List<Interceptor>?
) {
    val retryCount = 2
    val timeoutSeconds = 30

    val client = lazy {
        ApiWorkerClient(techno = Techno, config = this)
    }
}
