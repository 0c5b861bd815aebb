/*
 * When disposed, passes holder.a to registry.a and then removes key from holder.b, always in that
 * order.
 */
package app.saveable

import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import x1.v_2

class SaveableStateKeyDisposable(
    val registry: SaveableStateHolderImpl.RegistryHolder,
    val holder: SaveableStateHolderImpl,
    val key: Any?
) : v_2 {
    override fun dispose() {
        registry.a(holder.a)
        holder.b.remove(key)
    }
}
