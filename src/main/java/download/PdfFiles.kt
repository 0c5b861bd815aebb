package download

import java.io.File

/** The states of a file download: progress in percent, the finished file, or the failure. */
sealed class PdfFiles {
    data class Progress(val percent: Int) : PdfFiles()
    data class Success(val file: File) : PdfFiles()
    data class Error(val error: Throwable) : PdfFiles()
}
