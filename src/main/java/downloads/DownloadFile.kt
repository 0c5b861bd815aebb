package downloads

import androidx.fragment.app.Fragment
import app.core.ErrorHandler

/** A document's PDF link (the contract's documents), opened in the device's PDF viewer. */
fun Fragment.downloadFile(url: String) = ErrorHandler.openPdf(this, url)
