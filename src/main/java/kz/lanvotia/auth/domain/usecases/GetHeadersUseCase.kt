package kz.lanvotia.auth.domain.usecases

import domain.usecase.GetLanguageUseCase
import kz.lanvotia.base.api.SessionManager

/**
 * The headers the app sends with its API requests (HeadersInterceptor) and with the pages it opens
 * in a WebView: the device id of the session, the chosen language, the platform and the client's
 * version.
 */
class GetHeadersUseCase(
    private val sessionManager: SessionManager,
    private val getLanguageUseCase: GetLanguageUseCase,
) {
    enum class HeadersType { REQUEST, WEBVIEW }

    suspend fun execute(headersType: HeadersType, clientVersion: String): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        sessionManager.getDeviceId().takeIf { it.isNotBlank() }?.let { headers["X-Device-Id"] = it }
        headers["Accept-Language"] = getLanguageUseCase.appInfoDataSource.getLanguage().code
        headers["Platform"] = "Android"
        headers["Client-Version"] = clientVersion
        return headers
    }

    suspend operator fun invoke(type: HeadersType, clientVersion: String): Map<String, String> =
        execute(type, clientVersion)

    suspend fun getHeaders(type: HeadersType, appVersion: String): Map<String, String> =
        execute(type, appVersion)
}
