/*
 * Once attached as an observer, keeps the registry's allowProviders flag on only between the
 * lifecycle's ON_START and ON_STOP events.
 */
package savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

internal class RegistryStateObserver(
    private val registry: SavedStateRegistry,
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Any other event leaves the flag as it was.
        when (event) {
            Lifecycle.Event.ON_START -> {
                registry.allowProviders = true
            }

            Lifecycle.Event.ON_STOP -> {
                registry.allowProviders = false
            }

            else -> Unit
        }
    }
}
