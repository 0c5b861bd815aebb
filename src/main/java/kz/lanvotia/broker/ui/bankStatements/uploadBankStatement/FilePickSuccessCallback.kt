/*
 * Handles the file picker result for the screen shown after a successful upload, with the same
 * flow as the upload screen's callback. The picked URI is checked for PDF type and for a size of
 * at most 2 MB, each failed check shows its own error, and a valid file is sent through the
 * fragment's statement view model. Unlike that callback, it does not store the file size on the
 * fragment.
 */
package kz.lanvotia.broker.ui.bankStatements.uploadBankStatement

import android.app.Activity.RESULT_OK
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import activity.ActivityResultListener
import app.core.ErrorHandler
import app.core.FileUtils
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R

class FilePickSuccessCallback(val fragment: BankStatementUploadSuccessFragment) : ActivityResultListener {

    override fun onActivityResult(value: Any?) {
        val activityResult = value as ActivityResult
        if (activityResult.resultCode == RESULT_OK) {
            activityResult.data?.let { intentData ->
                val selectedFileUri: Uri? = intentData.data
                selectedFileUri?.let { fileUri ->
                    val isPdf = FileUtils.isPdfFile(fragment.requireContext(), fileUri)
                    val fileSize = FileUtils.getFileSizeMb(fragment.requireContext(), fileUri)
                    // Upload limit in megabytes
                    val isSizeValid = fileSize <= 2.0
                    // A non-PDF file that is also too large shows both errors, one after the
                    // other.
                    if (!isPdf) {
                        ErrorHandler.showError(fragment, fragment.getString(R.string.bank_statement_type_error))
                    }
                    if (!isSizeValid) {
                        ErrorHandler.showError(fragment, fragment.getString(R.string.bank_statement_size_error))
                    }
                    if (isSizeValid && isPdf) {
                        val statementViewModel = fragment.statementViewModel
                        // The upload runs in the view model's scope, so it continues after this
                        // callback returns.
                        statementViewModel.viewModelScope.launch {
                            sendBankStatementFile(statementViewModel, fileUri)
                        }
                    }
                }
            }
        }
    }
}
