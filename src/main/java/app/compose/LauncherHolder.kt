package app.compose

import androidx.activity.result.ActivityResultLauncher

/** Holds the launcher that LauncherDisposable unregisters. */
class LauncherHolder<I> {
    var launcher: ActivityResultLauncher<I>? = null
}
