package usecase

import kz.lanvotia.base.api.SessionManager
import result.HostUtils

/**
 * The web host that the app's own links ("lanvotia://...") and the payment pages stand for: the
 * store's site of the environment the app is set to.
 */
class ReplaceHostUseCase(private val sessionManager: SessionManager) {

    val hostConfig: HostConfig = HostConfig { HostUtils.mainUrl(sessionManager.getEnvironment()) }

    fun getHostFromUrl(): String = hostConfig.currentHost()

    fun interface HostConfig {
        fun currentHost(): String
    }
}
