package kz.lanvotia.mobile.screens.productDetails

import result.ApiResult
import download.DownloadState

suspend fun ProductDetailsViewModel.downloadFile(fileName: String) {
    // Progress resets to zero before the request, so the UI shows a fresh download.
    selectedGiftState.value = DownloadState.Progress(0)

    instructionUseCase.repository.downloadInstructionFile(
        sku = skuState.value,
        source = sourceScreen,
        downloadUrl = fileName,
        fileType = "/pdf"

    ).let {
        // Only success replaces the state; any other result leaves it at the progress value.
        when(it) {
            is ApiResult.Success -> {
                selectedGiftState.value = it.value
            }
            else -> {}
        }
    }
}
