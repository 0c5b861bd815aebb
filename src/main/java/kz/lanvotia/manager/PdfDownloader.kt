/*
 * Copies a BinResponse body into a PDF file in a per-customer folder and reports the copy as a
 * flow of PdfFiles: Progress(0), then a Progress after each buffer read, then Success with the
 * file, or Error when an IOException occurs. The folder is created as soon as download is called.
 * Reading and writing run only once the flow is collected, and they run on the IO dispatcher.
 */
package kz.lanvotia.manager

import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import download.BinResponse
import download.PdfFiles

object PdfDownloader {
    fun download(
        source: BinResponse,
        fileName: String,
        documentsDir: String,
        customerNumber: String?
    ): Flow<PdfFiles>  {
        // documentsDir is joined to customerNumber with no separator, so documentsDir must end
        // with one; a null customerNumber is appended as the text null.
        val contractsDir = File(documentsDir + customerNumber)
        contractsDir.mkdirs()
        val destFile = File(contractsDir.absolutePath + "/" + fileName + ".pdf")
        var inputStream: InputStream? = null

        return flow {
            emit(PdfFiles.Progress(0))
            try {
                try {
                    inputStream = source.sourceFile.byteStream()
                    val totalSize = source.totalBytes
                    val output = SentryFileOutputStream.Factory.create(FileOutputStream(destFile), destFile)
                    output.use {
                        val buffer = ByteArray(4 * 1024) // 4K bytes buffer
                        var bytesRead = 0
                        // A missing input stream yields -1 as the count but does not end the loop
                        while (inputStream?.read(buffer).also { bytesRead = it ?: -1 } != -1) {
                            output.write(buffer, 0, bytesRead)
                            // The percent comes from the file's length on disk against totalBytes,
                            // e.g. 8192 of 16384 bytes gives 50.
                            val progress = ((destFile.length().toFloat() / totalSize) * 100).toInt()
                            emit(PdfFiles.Progress(progress))
                        }
                        output.flush()
                    }
                    output.close()
                    emit(PdfFiles.Success(destFile))
                } catch (e: IOException) {
                    emit(PdfFiles.Error(e))
                }
            } finally {
                inputStream?.close()
            }
        }.flowOn(Dispatchers.IO)
    }
}
