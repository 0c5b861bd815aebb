package kz.lanvotia.mobile.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Runs [onGranted] at once when every one of [permissions] is held; else asks for them through
 * [launcher], whose result decides.
 */
fun Permissions.request(
    launcher: ActivityResultLauncher<Array<String>>,
    context: Context,
    permissions: Array<String>,
    onGranted: () -> Unit,
) {
    if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
        onGranted()
    } else {
        launcher.launch(permissions)
    }
}
