package monitoring

/**
 * Sends the logs that the mobile configuration's monitoring section asks for.
 */
interface MonitoringInteractor {
    fun processLogs()
}
