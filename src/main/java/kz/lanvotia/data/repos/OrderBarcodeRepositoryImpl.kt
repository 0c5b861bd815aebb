/*
 * Maps barcode calls from OrderService into domain Barcode values, and turns a barcode download
 * into a flow of download states. refreshBarcode and generateBarcode differ only in which service
 * call they make. Both copy every failure variant field by field and convert a Success payload
 * into a Barcode with a parsed expiry. downloadBarcode serializes the barcode, its expiry and an
 * hour offset into a request. It then fetches the binary and hands the body to PdfDownloader,
 * reporting a missing body or an I/O exception as a single Error emission.
 */
package kz.lanvotia.data.repos

import download.PdfFiles as DownloadState
import download.BinResponse
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.lanvotia.data.models.requests.OrderBarcodeRequest
import kz.lanvotia.domain.utils.iso8601FormatterFallback
import kz.lanvotia.domain.utils.parseIso8601Date
import kz.lanvotia.manager.PdfDownloader
import model.Barcode
import repository.OrderBarcodeRepository
import result.ApiResult
import retrofit2.HttpException
import service.OrderService

internal class OrderBarcodeRepositoryImpl(
    private val orderService: OrderService,
    private val downloadManager: PdfDownloader,
) : OrderBarcodeRepository {
    /**
     * Each failure variant is copied into a new instance typed for Barcode. Canceled and Empty are
     * returned as the same objects, and only Success changes content.
     */
    override suspend fun refreshBarcode(orderNumber: String): ApiResult<Barcode> {
        return when (val result = orderService.refreshBarcode(orderNumber)) {
            is ApiResult.Success -> {
                // A Success is assumed to carry data, and a null payload throws
                // NullPointerException here. A missing order number becomes an empty string, and a
                // missing expiry stays null.
                val newBarcode = result.data!!
                ApiResult.Success(
                    data = Barcode(
                        otp = newBarcode.otp,
                        orderNumber = newBarcode.orderNumber.orEmpty(),
                        expiresAt = newBarcode.expiresAt?.let { it.parseIso8601Date() },
                    ),
                    code = result.code,
                )
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = result.message,
                errorInfo = result.errorInfo,
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = result.error,
                errorInfo = result.errorInfo,
            )

            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = result.message,
            )

            ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * Same mapping as refreshBarcode, applied to the result of orderService.generateBarcode.
     */
    override suspend fun generateBarcode(orderNumber: String): ApiResult<Barcode> {
        return when (val result = orderService.generateBarcode(orderNumber)) {
            is ApiResult.Success -> {
                val newBarcode = result.data!!
                ApiResult.Success(
                    data = Barcode(
                        otp = newBarcode.otp,
                        orderNumber = newBarcode.orderNumber.orEmpty(),
                        expiresAt = newBarcode.expiresAt?.let { it.parseIso8601Date() },
                    ),
                    code = result.code,
                )
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = result.message,
                errorInfo = result.errorInfo,
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = result.error,
                errorInfo = result.errorInfo,
            )

            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = result.message,
            )

            ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun downloadBarcode(
        barcode: Barcode,
        fileNamePostfix: String,
        directory: String,
    ): Flow<DownloadState> {
        // With no expiry, the request carries neither expiresAt nor timeZone. The Calendar only
        // supplies the device's default time zone, since setting its time does not change that
        // zone.
        val calendar = barcode.expiresAt?.let { Calendar.getInstance().apply { time = it } }
        val request = if (calendar == null) {
            OrderBarcodeRequest(
                otp = barcode.otp,
                orderNumber = barcode.orderNumber,
                expiresAt = null,
                timeZone = null,
            )
        } else {
            // Raw offset of the time zone in whole hours
            val offset = calendar.timeZone.rawOffset / 60 / 1000 / 60
            // The hour offset truncates, so a +05:30 zone (19,800,000 ms) gives 5, and rawOffset
            // ignores daylight saving. The !! throws if the fallback formatter yields null.
            val formatted = iso8601FormatterFallback.value.get()!!.format(barcode.expiresAt)
            OrderBarcodeRequest(
                otp = barcode.otp,
                orderNumber = barcode.orderNumber,
                expiresAt = formatted,
                timeZone = offset.toString(),
            )
        }

        // Only IOException is turned into an Error flow; any other exception from the call or from
        // header parsing reaches the caller.
        return try {
            orderService.fetchBarcode(orderBarcodeRequest = request)
                .run {
                    // A null body yields a one-item flow holding an HttpException built from this
                    // response. Without a Content-Length header, the total size is -1.
                    body()?.let { body ->
                        val contentLength = raw().headers["Content-Length"]?.toLong() ?: -1L
                        // Every download for the same order shares this base name, and the postfix
                        // and directory go to PdfDownloader as given.
                        val fileName = "${barcode.orderNumber}_barcode"
                        val response = BinResponse(
                            totalBytes = contentLength,
                            sourceFile = body,
                        )
                        downloadManager.download(
                            response,
                            fileName,
                            fileNamePostfix,
                            directory,
                        )
                    } ?: flow { emit(DownloadState.Error(HttpException(this@run))) }
                }
        } catch (e: IOException) {
            flow { emit(DownloadState.Error(e)) }
        }
    }
}
