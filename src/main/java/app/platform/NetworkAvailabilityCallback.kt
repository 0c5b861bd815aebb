/*
 * Forwards system network availability and loss callbacks to the monitor's current listener, and
 * does nothing while that listener is null.
 */
package app.platform

import android.net.ConnectivityManager
import android.net.Network

class NetworkAvailabilityCallback(
    val monitor: NetworkMonitor
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor.listener?.onAvailable()
    }

    override fun onLost(network: Network) {
        monitor.listener?.onLost()
    }
}
