package app.compose

import app.runtime.DisposableHandle

class LauncherDisposable<I>(val holder: LauncherHolder<I>) : DisposableHandle {
    override fun dispose() {
        // Disposing before the launcher is set throws instead of doing nothing.
        holder.launcher?.unregister() ?: throw IllegalStateException("Launcher has not been initialized")
    }
}
