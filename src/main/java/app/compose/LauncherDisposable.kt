/*
 * Disposing this effect result unregisters the holder's launcher, and throws IllegalStateException
 * when no launcher has been set.
 */
package app.compose

import androidx.compose.runtime.DisposableEffectResult

class LauncherDisposable<I>(val holder: LauncherHolder<I>) : DisposableEffectResult {
    override fun dispose() {
        holder.launcher?.unregister() ?: throw IllegalStateException("Launcher has not been initialized")
    }
}
