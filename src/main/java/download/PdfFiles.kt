package download

import java.io.File

/**
 * The states of a file download: progress in percent, the finished file, or the failure. The
 * product page's PDF button reads a download under way as [Loading] (and [loading]) and the
 * finished file as [PdfDownloadResult]; the order screens read it as [Success].
 */
sealed class PdfFiles {
    /** Whether the download is still under way. */
    val loading: Boolean get() = this is Loading

    sealed class Loading : PdfFiles()
    data class Progress(val percent: Int) : Loading()

    open class PdfDownloadResult(open val file: File) : PdfFiles()
    data class Success(override val file: File) : PdfDownloadResult(file)
    data class Error(val error: Throwable) : PdfFiles()
}
