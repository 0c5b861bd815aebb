/*
 * Sends the app's promotion, loan-application, bonus, push-status and config-discovery calls
 * through the injected LocalDataSource2.request, passing a key, an optional full URL, an optional
 * token and a body, and returns that ApiResponse unchanged. Each call picks its host from the
 * session's environment, either through HostUtils.resolveHost or a production/test literal pair.
 * Service points move one way: refreshConfigDiscovery stores them through saveServicePoints, and
 * getServicePoints reads back whatever the data source holds and wraps it in a response built
 * here.
 */
package kz.lanvotia.mobile.model.data

import config.remoteConfig
import config.remoteConfigValue
import result.isProduction
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationRequest
import kz.lanvotia.mobile.model.checkout.elneDor.IssueLoanRequest
import kz.lanvotia.mobile.model.configDiscovery.configs.GetConfigsResponse
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.GetServicePointsResponse
import kz.lanvotia.mobile.model.push.PushStatus
import app.network.api.ApiResponse
import app.data.repository.CalculatorRepository
import result.HostUtils
import app.tasks6.await
import timber.log.Timber

/**
 * The environment is read from sessionManager on every call and never cached, so switching
 * environment takes effect on the next request.
 */
class DefaultRepository(
    val localDataSource: LocalDataSource2,
    val sessionManager: SessionManager): CalculatorRepository {

    override suspend fun getPromotions(request: GetPromotionsRequest): ApiResponse {
        // No url or token is given, so the data source's empty-string defaults apply, and the data
        // source decides how the key becomes an address.
        return localDataSource.request(
            key = "pms/api/v1/promotions",
            body = request
        )
    }

    override suspend fun getServicePoints(): ApiResponse {
        val servicePoints = localDataSource.getServicePoints()
        // This response is built locally with no network call: three stored points give code 200
        // and isSuccessful true, while an empty list gives 404 and false, with the empty list
        // still in the body.
        return ApiResponse().apply {
            code = when {
                servicePoints.isNotEmpty() -> 200
                else -> 404
            }
            isSuccessful = servicePoints.isNotEmpty()
            // Inside apply, isSuccessful refers to the property set just above, so the body's flag
            // always matches the response's.
            body = GetServicePointsResponse(servicePoints = servicePoints, isSuccessful = isSuccessful)
        }
    }

    override suspend fun postNotificationStatus(pushStatus: PushStatus): ApiResponse {
        // A failed fetch is only logged, so the push still goes out using whatever config values
        // were last activated or defaulted.
        try {
            remoteConfig().fetchAndActivate().await()
        } catch (e: Throwable) {
            Timber.e(e, "Error fetching remote config")
        }

        // The host depends on the environment and the path comes from remote config; the two are
        // joined with no separator check, so the config value must not start with a slash.
        val pushCallback = (if (sessionManager.getEnvironment().isProduction) "https://api.store.example/" else "https://bapi.store.example/") +
            remoteConfigValue(remoteConfig(), "push_callback").asString()

        return localDataSource.request(
            key = "notificator/api/v1/push",
            url = pushCallback,
            body = pushStatus
        )
    }

    override suspend fun refreshConfigs(): ApiResponse {
        return refreshConfigDiscovery()
    }

    override suspend fun getDocumentByType(
        token: String,
        applicationId: String,
        docType: String
    ): ApiResponse {
        // The key is a fixed label, and placeholders such as docType stay literal; only the url
        // carries real IDs, e.g. applicationId "42" and docType "contract" end in
        // applications/42/documents/contract. The paths have no leading slash, so they rely on the
        // resolved host ending with one.
        return localDataSource.request(
            key = "api/v1/applications/documents/docType",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications/$applicationId/documents/$docType",
            token = token,
            body = null
        )
    }

    override suspend fun getApplicationDocuments(
        token: String,
        applicationId: String
    ): ApiResponse {
        return localDataSource.request(
            key = "api/v1/applications/documents",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications/$applicationId/documents",
            token = token,
            body = null
        )
    }

    override suspend fun deleteApplication(
        token: String,
        applicationId: String
    ): ApiResponse {
        // This url is identical to getApplication's, so the key string is the only thing that
        // tells the data source the two calls apart.
        return localDataSource.request(
            key = "delete api/v1/applications",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications/$applicationId",
            token = token,
            body = null
        )
    }

    override suspend fun getApplication(
        token: String,
        applicationId: String
    ): ApiResponse {
        return localDataSource.request(
            key = "api/v1/applications/{appId}",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications/$applicationId",
            token = token,
            body = null
        )
    }

    override suspend fun createApplication(
        token: String,
        request: CreateApplicationRequest
    ): ApiResponse {
        return localDataSource.request(
            key = "post api/v1/applications",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications",
            token = token,
            body = request
        )
    }

    override suspend fun getBonuses(
        token: String,
        phone: String
    ): ApiResponse {
        // Bonuses use their own host pair instead of resolveHost, and phone is appended to the
        // query string exactly as given, with no encoding.
        return localDataSource.request(
            key = "api/v1/paygate-bonus-service/bonus-service/get-bonuses",
            url = (if (sessionManager.getEnvironment().isProduction) "https://paygate-api.store.example/api/v1" else "https://paygate-api-test.store.example/api/v1") + "/paygate-bonus-service/bonus-service/get-bonuses?phone=" + phone,
            token = token,
            body = null
        )
    }

    override suspend fun confirmApplication(
        token: String,
        applicationId: String
    ): ApiResponse {
        return localDataSource.request(
            key = "put api/v1/applications",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications/$applicationId/confirm",
            token = token,
            body = null
        )
    }

    override suspend fun getLoanConditions(token: String, conditionId: Int): ApiResponse {
        // conditionId travels as the body, not in the path, so every condition shares the same
        // url.
        return localDataSource.request(
            key = "api/v1/loan-conditions",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/loan-conditions",
            token = token,
            body = conditionId
        )
    }

    override suspend fun getActiveApplication(token: String): ApiResponse {
        return localDataSource.request(
            key = "api/v1/applications/active",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications/active",
            token = token,
            body = null
        )
    }

    override suspend fun getApplicationStatus(
        token: String,
        applicationId: String
    ): ApiResponse {
        return localDataSource.request(
            key = "api/v1/applications/status",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications/$applicationId/status",
            token = token,
            body = null
        )
    }

    override suspend fun issueLoan(
        token: String,
        applicationId: String,
        request: IssueLoanRequest
    ): ApiResponse {
        // Unlike the other application keys, this key keeps the loan-app/ prefix.
        return localDataSource.request(
            key = "loan-app/api/v1/applications/appId/issue",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/applications/$applicationId/issue",
            token = token,
            body = request
        )
    }

    override suspend fun getCurrentPlanPayments(
        token: String
    ): ApiResponse {
        return localDataSource.request(
            key = "api/v1/loans/current-plan-payment",
            url = HostUtils.resolveHost(sessionManager.getEnvironment()) + "loan-app/api/v1/loans/current-plan-payments",
            token = token,
            body = null
        )
    }

    suspend fun refreshConfigDiscovery(): ApiResponse {
        // Config discovery, like promotions, passes no url or token.
        val response = localDataSource.request(
            key = "config-discovery/api/v1/configs",
            body = null
        )

        // The safe cast yields null for a null body, but a non-null body of another type makes it
        // throw; a null lists or service_points also gives null.
        val servicePoints = (response.body as GetConfigsResponse?)?.lists?.service_points

        // Null or empty lists are not saved, so previously stored points survive a refresh that
        // returned none.
        if (servicePoints != null && servicePoints.isNotEmpty()) {
            localDataSource.saveServicePoints(servicePoints)
        }

        // The response is returned whether or not anything was saved, so callers cannot tell from
        // it alone whether the stored points changed.
        return response
    }
}
