package kz.lanvotia.mobile.screens.profile.orderHistory

import kz.lanvotia.mobile.screens.profile.orderHistory.ext.openFile
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.onDownloadReceiptFailure

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

import download.PdfFiles as PdfDownloadState

import reporting.ErrorReporter

internal class ReceiptStatusCollector(
    private val fragment: OrdersDetailsFragment
) : FlowCollector<PdfDownloadState> {

    override suspend fun emit(value: PdfDownloadState) {
        when (value) {
            is PdfDownloadState.PdfDownloadResult -> {
                fragment.hideReceiptLoading()
                fragment.openFile(value.file, null)
            }
            is PdfDownloadState.Progress -> {
                // The indicator is shown again on every progress update, and the percentage is
                // only logged.
                fragment.showReceiptLoading()
                Timber.d("pdf is loading percentage: ${value.percent}")
            }
            is PdfDownloadState.Error -> {
                fragment.hideReceiptLoading()
                fragment.onDownloadReceiptFailure()

                // The error goes both to the reporter and to the local log.
                ErrorReporter.get().log("pdf is loading failed, cause: ${value.error.localizedMessage}")
                Timber.e(value.error)
            }
        }
    }
}
