/*
 * Uploads a picked document by first copying its content URI into a local temporary file. The copy
 * is then sent to the repository as a multipart form part, and the outcome is published through
 * the view model's statementFile and sendResult. The temporary copy is deleted once the request
 * returns or throws, and deleteOnExit, set during copying, acts as a fallback.
 */
package kz.lanvotia.broker.ui.bankStatements.uploadBankStatement

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.bank.BankStatementViewModel
import app.core.UriUtils
import ui.Event2
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import result.ApiResult
import timber.log.Timber

internal suspend fun sendBankStatementFile(viewModel: BankStatementViewModel, fileUri: Uri) {
    val context: Context = viewModel.applicationContext
    val contentResolver = context.contentResolver
    // If the copy is null (the URI could not be opened or an I/O error occurred), the function
    // ends silently and sendResult is not updated.
    val temporaryFile: File? = copyUriToTempFile(context, contentResolver, fileUri)
    temporaryFile?.let {
        val requestFile = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The part name is "file", and the filename sent is the temporary file's name, for example
        // temp_<generated>_statement.pdf.
        val file = MultipartBody.Part.createFormData("file", it.name, requestFile)
        try {
            when (val response = viewModel.sendBankStatementUseCase.repository.sendBankStatement(file)) {
                is ApiResult.Success -> {
                    viewModel.statementFile.value = response.value
                    viewModel.sendResult.value = Event2(true)
                }

                is ApiResult.Failure -> {
                    viewModel.sendResult.value = Event2(false)
                }

                // An Empty result leaves both statementFile and sendResult unchanged.
                ApiResult.Empty -> {}
            }
        } finally {
            it.delete()
        }
    }
}

// Copies the picked document into a temporary file in the app's documents directory;
// the copy is scheduled for deletion when the process exits.
private fun copyUriToTempFile(context: Context, contentResolver: ContentResolver, fileUri: Uri): File? {
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var tempFile: File? = null
    try {
        // This return happens before any file is created, so there is nothing to clean up.
        inputStream = contentResolver.openInputStream(fileUri) ?: return null
        val fileName = UriUtils.getDisplayName(contentResolver, fileUri)
        val externalDir: File? = context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        // If externalDir is null, createTempFile falls back to the system default temporary
        // directory.
        tempFile = File.createTempFile("temp_", "_$fileName", externalDir)
        outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(tempFile), tempFile)
        val buffer = ByteArray(4 * 1024)
        var read: Int
        // The copy proceeds in 4 KiB chunks until read returns -1 at the end of the stream.
        while (inputStream.read(buffer).also { read = it } != -1) {
            outputStream.write(buffer, 0, read)
        }
        return tempFile
    } catch (e: IOException) {
        Timber.e(e)
        outputStream?.close()
        // Set to null so the finally block does not close the stream a second time.
        outputStream = null
        tempFile?.delete()
        return null
    } finally {
        inputStream?.close()
        outputStream?.close()
        // Runs on failure too; a partial copy is already removed by the catch block.
        tempFile?.deleteOnExit()
    }
}
