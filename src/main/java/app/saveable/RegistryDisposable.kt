package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import x1.v_2

class RegistryDisposable(
    val handle: SaveableStateRegistry.Entry
) : v_2 {
    /**
     * Unregisters the registry entry so it stops supplying saved values.
     */
    override fun dispose() {
        handle.unregister()
    }
}
