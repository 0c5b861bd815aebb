package kz.lanvotia.mobile.api

import okhttp3.Authenticator
import okhttp3.Interceptor

/** What ApiClientFactory builds a client from: its timeouts, authenticator and interceptors. */
internal class ApiClientConfig(
    val connectTimeoutSeconds: Long,
    val timeoutSeconds: Long,
    val authenticator: Authenticator,
    val interceptors: List<Interceptor>?
)

/** The client an ApiWorker makes on first use, from TechnoApi's side ([techno]) and the worker's settings. */
class ApiWorkerClient(val techno: Techno, val config: ApiWorker)

/** The store's API side an ApiWorkerClient is made for. */
object Techno
