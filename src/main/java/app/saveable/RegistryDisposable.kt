/*
 * Adapts a saveable-registry entry to a DisposableEffect result, so the entry is unregistered when
 * the effect is disposed.
 */
package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.DisposableEffectResult

class RegistryDisposable(
    val handle: SaveableStateRegistry.Entry
) : DisposableEffectResult {
    override fun dispose() {
        handle.unregister()
    }
}
