package app.compose

import androidx.activity.result.ActivityResultLauncher

/** Holds the launcher that LauncherDisposable unregisters (written: activity-compose keeps its own holder internal). */
class LauncherHolder<I> {
    var launcher: ActivityResultLauncher<I>? = null
}
