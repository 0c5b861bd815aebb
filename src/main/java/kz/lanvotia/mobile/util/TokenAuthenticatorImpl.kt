package kz.lanvotia.mobile.util

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.data.models.refresh.RefreshTokenRequest
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.superapp.domain.SuperAppClient
import network.TokenAuthenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import refresh.RefreshApi
import result.ApiResult
import superapp.SuperAppManager
import sync.AuthLock

open class TokenAuthenticatorImpl(
    private val refreshApi: RefreshApi,
    private val sessionManager: SessionManager,
    private val superAppManager: SuperAppManager
) : TokenAuthenticator {

    // Access token sent with the request that got the current 401; written and read under AuthLock.
    private var rejectedToken: String? = null

    final override fun authenticate(route: Route?, response: Response): Request? {
        return synchronized(AuthLock) {
            // OkHttp calls authenticate on a blocking thread, so the suspend refresh is bridged
            // with runBlocking; holding AuthLock makes concurrent 401s refresh one at a time.
            return@synchronized runBlocking(EmptyCoroutineContext) {
                val requestBuilder = response.request.newBuilder()
                rejectedToken = response.request.header("Authorization")?.removePrefix("Bearer ")
                if (!sessionManager.checkSignedIn()) {
                    // A signed-out session has no token to refresh: the 401 goes to the caller.
                    return@runBlocking null
                }

                try {
                    val authorization = refreshAndGetAccessToken()

                    if (!authorization.isNullOrEmpty()) {
                        requestBuilder.header("Authorization", "Bearer $authorization")
                        return@runBlocking requestBuilder.build()
                    }

                } catch (e: Exception) {
                    // A failed refresh is handled the same way as a missing token below
                }

                // Reached when the refresh throws, fails or yields no token; returning null tells
                // OkHttp to stop retrying.
                sessionManager.refreshSession()
                null
            }
        }
    }

    private suspend fun refreshAndGetAccessToken(): String? {
        // Skips the network refresh when the stored access token differs from the rejected one
        // (it was already refreshed by another caller); the stored access token is returned as is.
        val storedToken = getAccessToken()
        if (!storedToken.isNullOrEmpty() && storedToken != rejectedToken) {
            return storedToken
        }

        val mainResponse = updateSuperAppTokens()

        return when (mainResponse) {
            is ApiResult.Failure.HttpError -> error(mainResponse.message.toString())

            is ApiResult.Success -> {
                // The session is cleared before the new LANVOTIA tokens are written, so only
                // values from this response remain.
                sessionManager.logout()

                val tokens = mainResponse.value

                tokens?.accessToken?.let { sessionManager.updateAccessToken(it) }

                tokens?.refreshToken?.let { sessionManager.saveSession(it) }

                getAccessToken()
            }

            else -> null
        }
    }

    /**
     * All three refreshes run concurrently inside one scope; a failure in any child cancels the
     * others and propagates.
     */
    private suspend fun updateSuperAppTokens() = coroutineScope {
        val env = when (sessionManager.getEnvironment()) {
            // Production passes a null env to refresh; the other environments pass a name.
            EnvironmentType.PRODUCTION -> null
            EnvironmentType.DEVELOPMENT -> "test"
            EnvironmentType.STAGE -> "stage"
        }

        val freshToken = async {
            val res = refreshApi.refresh(
                request = RefreshTokenRequest(
                    clientID = SuperAppClient.FRESH.key,
                    refreshToken = superAppManager.getRefreshToken(SuperAppClient.FRESH)
                ),
                env = env
            )

            // Tokens are saved per client only on success; a null field leaves the stored value
            // untouched.
            if (res is ApiResult.Success) {
                res.value.accessToken?.let {
                    superAppManager.setAccessToken(
                        it,
                        SuperAppClient.FRESH
                    )
                }

                res.value.refreshToken?.let {
                    superAppManager.setRefreshToken(
                        it,
                        SuperAppClient.FRESH
                    )
                }
            }

            res
        }

        val airbaToken = async {
            val res = refreshApi.refresh(
                request = RefreshTokenRequest(
                    clientID = SuperAppClient.AIRBA.key,
                    refreshToken = superAppManager.getRefreshToken(SuperAppClient.AIRBA)
                ),
                env = env
            )

            if (res is ApiResult.Success) {
                res.value?.accessToken?.let {
                    superAppManager.setAccessToken(
                        it,
                        SuperAppClient.AIRBA
                    )
                }

                res.value?.refreshToken?.let {
                    superAppManager.setRefreshToken(
                        it,
                        SuperAppClient.AIRBA
                    )
                }
            }

            res
        }

        val result = async {
            val oldRefreshToken = sessionManager.loadCachedToken()

            refreshApi.refresh(
                request = RefreshTokenRequest(
                    clientID = SuperAppClient.LANVOTIA.key,
                    refreshToken = oldRefreshToken.orEmpty()
                ),
                env = env
            )
        }

        // FRESH and AIRBA results are only awaited so their token writes finish; only the
        // LANVOTIA result is returned.
        freshToken.join()

        airbaToken.await()
        result.await()
    }

    protected open suspend fun getAccessToken(): String? {
        return sessionManager.fetchAccessToken()
    }
}
