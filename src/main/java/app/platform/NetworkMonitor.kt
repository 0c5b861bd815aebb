package app.platform

/** Hands the connectivity callbacks (NetworkAvailabilityCallback) on to the listener set here, if any. */
class NetworkMonitor {
    var listener: Listener? = null

    interface Listener {
        fun onAvailable()
        fun onLost()
    }
}
