package webview

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** A new file in the app's cache for the camera's photo, shared through the app's file provider. */
fun Context.createPhotoUri(): Uri {
    val file = File.createTempFile("photo_", ".jpg", cacheDir)
    return FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
}
