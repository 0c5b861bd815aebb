/*
 * Loads, refreshes and downloads order barcodes for a ViewModel, publishing the barcode list
 * through a Compose state and download results through a shared flow. The methods are ViewModel
 * extensions, so they must be called with a ViewModel as receiver and run their work in that
 * ViewModel's viewModelScope. The loading methods fetch through the use case, convert each
 * successful value with toMasked and store only those successes in a Success list, dropping
 * failures. Refreshing swaps one entry of the current Success list in place, and download progress
 * is forwarded to events.
 */
package kz.lanvotia.mobile.delegate.barcode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import download.PdfFiles as BarcodeDownload
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.usecases.DownloadBarcodeUseCase
import kz.lanvotia.domain.usecases.GetOrderBarcodeUseCase
import kz.lanvotia.domain.usecases.RefreshOrderBarcodeUseCase
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import kz.lanvotia.mobile.util.toMasked
import model.Barcode
import result.ApiResult
import result.Result2 as ResultState
import app.ui.components.BarcodeUi

class OrderBarcodeViewModelDelegateImpl(
    private val getOrderBarcodeUseCase: GetOrderBarcodeUseCase,
    private val refreshOrderBarcodeUseCase: RefreshOrderBarcodeUseCase,
    private val downloadBarcodeUseCase: DownloadBarcodeUseCase
) {

    /**
     * Created with no replay, so an emission made while nothing is collecting is not kept for
     * later collectors.
     */
    val events: MutableSharedFlow<BarcodeDownload> = MutableSharedFlow()

    /**
     * neverEqualPolicy makes every assignment notify readers, even when the new list equals the
     * old one; the state starts as Loading with no data.
     */
    val barcodeState: MutableState<ResultState<List<BarcodeUi>>> =
        mutableStateOf(
            ResultState.Loading(null),
            neverEqualPolicy()
        )

    fun ViewModel.downloadBarcode(barcodeEntity: Barcode, absolutePath: String) {
        viewModelScope.launch {
            // Files are stored under the "/pdf" subdirectory
            downloadBarcodeUseCase.downloadBarcode(barcodeEntity, absolutePath, "/pdf").collectLatest {
                events.emit(it)
            }
        }
    }

    fun ViewModel.getBarcode(order: OrderEntity) {
        // Orders not in the arrived status return at once and leave barcodeState unchanged, so it
        // is not moved out of Loading or a previous result.
        if (order.status != DynamicStatus.ORDER_ARRIVED.value) return
        viewModelScope.launch {
            // Only the Success branch changes its value, by applying toMasked; every failure kind
            // and Empty is rebuilt with the same data.
            val barcode = getOrderBarcodeUseCase.invoke(order.id.toString())
                .let { result ->
                    when (result) {
                        is ApiResult.Success -> ApiResult.Success(
                            result.value!!.toMasked(),
                            result.code
                        )

                        is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                            result.message,
                            result.errorInfo
                        )

                        is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                            result.error,
                            result.errorInfo,
                            result.field
                        )

                        is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                        is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
                        is ApiResult.Empty -> ApiResult.Empty
                    }
                }
            // The list holds at most one barcode; any failure or Empty still ends as a Success
            // with an empty list.
            val list = ArrayList<BarcodeUi>()
            if (barcode is ApiResult.Success) {
                barcode.value?.let { list.add(it) }
            }
            barcodeState.value = ResultState.Success(list)
        }
    }

    fun ViewModel.getBarcodes(orderEntities: List<OrderEntity>?) {
        // Set before launching so readers see Loading while the fetches run.
        barcodeState.value = ResultState.Loading(null)
        viewModelScope.launch {
            // A null input list yields null here and then an empty Success list; fetches run one
            // after another in input order.
            val barcodes = orderEntities?.filter {
                it.status == DynamicStatus.ORDER_ARRIVED.value
            }?.map {
                getOrderBarcodeUseCase.invoke(it.id.toString())
            }?.map { result ->
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.value!!.toMasked(), result.code)
                    is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
                    is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                        result.error,
                        result.errorInfo,
                        result.field
                    )
                    is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                    is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
                    is ApiResult.Empty -> ApiResult.Empty
                }
            }
            val list = ArrayList<BarcodeUi>()
            // For example, three orders with two arrived, one of which fails, give a one-item
            // list.
            barcodes?.forEach { result ->
                if (result is ApiResult.Success) {
                    result.value?.let { list.add(it) }
                }
            }
            barcodeState.value = ResultState.Success(list)
        }
    }

    fun ViewModel.refreshBarcode(barcodeUi: BarcodeUi) {
        viewModelScope.launch {
            val barcode = refreshOrderBarcodeUseCase.refreshBarcode(barcodeUi.orderNumber)
            if (barcode is ApiResult.Success) {
                // Replace the refreshed entry in the currently shown list
                val oldValue = barcode.value?.let { result ->
                    (barcodeState.value as? ResultState.Success)?.value?.run {
                        // The entry is located by equality with the passed barcodeUi, and the
                        // replacement keeps the same position in the list.
                        val oldIndex = indexOf(barcodeUi)
                        val newList: MutableList<BarcodeUi> = toMutableList()
                        newList[oldIndex] = result.toMasked()
                        newList
                    }
                }
                // Nothing is written when the state is not Success or the refreshed value is null.
                oldValue?.let {
                    barcodeState.value = ResultState.Success(oldValue)
                }
            }
        }
    }
}
