package kz.lanvotia.mobile.screens.productDetails

import result.ApiResult
import download.PdfFiles as DownloadState
import result.Result2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Launched in the view model's scope: the download goes on while the page is rebuilt.
fun ProductDetailsViewModel.downloadFile(path: String) = viewModelScope.launch {
    // Progress resets to zero before the request, so the UI shows a fresh download.
    selectedGiftState.value = DownloadState.Progress(0)

    getInstructionUseCase.repository.getInstruction(
        sku = skuState.value,
        // The shown product's instruction: the link to its PDF.
        url = (promotionUiLiveData.value as? Result2.Success)?.value?.productDetailsState?.productDetails?.instructionCode.orEmpty(),
        directory = path,
        mimeType = "/pdf"

    ).let {
        // Success holds the download's state; a failed request gives the button back (null).
        when(it) {
            is ApiResult.Success -> {
                selectedGiftState.value = it.value
            }
            else -> selectedGiftState.value = null
        }
    }
}
