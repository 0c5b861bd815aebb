package extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import timber.log.Timber

/**
 * Opens the app's file [fileName] (under its files directory, else its cache) in a viewer of its
 * kind, through the app's FileProvider; with no viewer there, nothing opens (logged).
 */
fun Fragment.openFile(fileName: String) {
    val context = requireContext()
    val file = File(context.filesDir, fileName).takeIf { it.exists() } ?: File(context.cacheDir, fileName)
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = Intent(Intent.ACTION_VIEW).setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}
