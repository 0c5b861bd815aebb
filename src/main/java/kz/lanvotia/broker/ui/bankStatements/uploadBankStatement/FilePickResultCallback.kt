/*
 * Handles the file picker result for the bank statement upload screen. It reads the picked
 * document's URI and checks that the file is a PDF of at most 2 MB, showing a separate error for
 * each check that fails. Only when both checks pass does it start sendBankStatementFile in the
 * fragment view model's scope and record the size on the fragment.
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

class FilePickResultCallback(val fragment: BankStatementUploadFragment) : ActivityResultListener {

    override fun onActivityResult(value: Any?) {
        // The cast throws if the listener receives anything other than an ActivityResult.
        val activityResult = value as ActivityResult
        if (activityResult.resultCode == RESULT_OK) {
            activityResult.data?.let { intentData ->
                val selectedFileUri: Uri? = intentData.data
                selectedFileUri?.let { fileUri ->
                    val fileSize = FileUtils.getFileSizeMb(fragment.requireContext(), fileUri)
                    val isPdf = FileUtils.isPdfFile(fragment.requireContext(), fileUri)
                    // Upload limit in megabytes
                    val isSizeValid = fileSize <= 2.0
                    if (!isPdf) {
                        ErrorHandler.showError(fragment, fragment.getString(R.string.bank_statement_type_error))
                    }
                    if (!isSizeValid) {
                        ErrorHandler.showError(fragment, fragment.getString(R.string.bank_statement_size_error))
                    }
                    if (isSizeValid && isPdf) {
                        val statementViewModel = fragment.viewModel
                        statementViewModel.viewModelScope.launch {
                            sendBankStatementFile(statementViewModel, fileUri)
                        }
                        fragment.fileSize = fileSize
                    }
                }
            }
        }
    }
}
