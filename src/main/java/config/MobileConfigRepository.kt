package config

import log.model.LogRequest

/**
 * The SDK's mobile configuration: its monitoring section is the log requests the server asks the
 * app to send (null while the configuration has none).
 */
interface MobileConfigRepository {
    suspend fun getMonitoringSection(): MutableList<LogRequest>?
}
