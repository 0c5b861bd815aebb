/*
 * Fetches order details, reschedule availability, payment parameters and downloadable documents
 * through remote services, and keeps short-lived copies plus a replaying stream of the current
 * order. getOrder and getParametersForSyraRen look in a 30-second TtlCache before calling
 * OrderService and store only successful results. getOrder also records its result in
 * currentOrder, which changeOrderStatus later edits and republishes. Order results are pushed
 * through eventFlow, whose single replayed item lets a collector that subscribes after
 * getOrderFlow or changeOrderStatus still receive the latest value. Both download methods request
 * the file, wrap the body with its declared length and hand it to PdfDownloader; a missing body or
 * an IOException becomes a one-item error flow.
 */
package kz.lanvotia.mobile.data.repository

import app.orders.data.OrderCreationEntity
import network2.SafeguardOrderApi as FileDownloadApi
import api.OrderService
import availability.RescheduleAvailability
import app.city.CityDataStoreHolder
import app.serialization.ResultConverter
import download.BinResponse
import download.PdfFiles as DownloadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kz.lanvotia.manager.PdfDownloader
import kz.lanvotia.mobile.data.model.change.OrderChangeDeliveryDateRequest
import kz.lanvotia.mobile.data.model.toCreateOrderForAirbaRequest
import app.order.mapping.toOrderEntity
import result.ApiResult
import result.map
import result.TtlCache
import app.order.models.SyraRenGoods
import app.order.models.GetGuarantyCertificateRequest
import app.order.models.OrderDetailsEntity
import app.order.models.OrderParametersForSyraRenEntity
import app.order.models.OrderStatus
import app.remote.AccountApi
import reschedule.RescheduleParams
import retrofit2.HttpException
import util.toIntOrZero
import java.io.IOException

class OrderDetailsRepositoryImpl(
    private val orderService: OrderService,
    private val fileDownloadApi: FileDownloadApi,
    private val configsRepository: ResultConverter,
    private val downloadManager: PdfDownloader,
    private val getCityIdUseCase: CityDataStoreHolder
) : AccountApi {
    /**
     * Last order loaded or updated; changeOrderStatus does nothing until getOrder, directly or
     * through getOrderFlow, has set it.
     */
    private var currentOrder: OrderDetailsEntity? = null

    /**
     * replay = 1 keeps the latest result for new collectors, and the extra slot lets one more
     * emission be buffered ahead of a slow collector before emit suspends.
     */
    private val eventFlow = MutableSharedFlow<ApiResult<OrderDetailsEntity>>(
        replay = 1, extraBufferCapacity = 1
    )
    /**
     * Read-only view handed to callers, so only this class can emit.
     */
    private val orderFlow = eventFlow.asSharedFlow()

    /**
     * Fetches all service points and returns the workHour of the first whose id1c equals guid, or
     * null when none matches.
     */
    private suspend fun storeWorkHours(guid: String?): String? {
        val storeConfigs = configsRepository.servicePoints()
        return storeConfigs.find { it.id1c == guid }?.workHour
    }

    /**
     * Entries live 30 * 1000 = 30,000 ms, so a repeat request with an equal OrderCreationEntity
     * within 30 seconds reuses the earlier parameters without another createOrderForAirba call.
     */
    private val syraRenParamsCache = TtlCache<OrderCreationEntity, OrderParametersForSyraRenEntity>(
        ttlMillis = 30 * 1000L
    )

    /**
     * Same 30-second lifetime, keyed by the order id string that callers pass in.
     */
    private val orderCache = TtlCache<String, OrderDetailsEntity?>(
        ttlMillis = 30 * 1000L
    )

    /**
     * Puts the slot's dynamicStatus into the comment of currentOrder's order, then caches and
     * emits the rebuilt entity. Nothing happens when there is no current order, the status text is
     * empty, or orderId differs from the current order's id as a string; for example, id 42
     * matches "42".
     */
    override suspend fun changeOrderStatus(orderId: String, slot: OrderStatus) {
        val originalOrder = currentOrder?.order ?: return
        if (slot.dynamicStatus.isNotEmpty() && originalOrder.id?.toString() == orderId) {
            val updatedOrder = originalOrder.copy(comment = slot.dynamicStatus)
            // Working hours are looked up again because a fresh OrderDetailsEntity is built from
            // the copied order instead of copying the old entity.
            val workHour = storeWorkHours(originalOrder.shipping?.pickup?.guid)
            val updatedEntity = OrderDetailsEntity(order = updatedOrder, storeWorkHours = workHour)
            currentOrder = updatedEntity
            // Writing the cache keeps a getOrder call within the next 30 seconds from returning
            // the order with its older comment.
            orderCache.put(orderId, updatedEntity)
            eventFlow.emit(ApiResult.Success(data = updatedEntity))
        }
    }

    /**
     * Turns the service's reschedule-count response into RescheduleAvailability, carrying only
     * isChangeAvailable, where null reads as false. Each failure variant is rebuilt field by field
     * so the result takes the new data type.
     */
    override suspend fun checkRescheduleCount(orderId: String): ApiResult<RescheduleAvailability> {
        val apiResult = orderService.getRescheduleCount(orderId)
        return when (apiResult) {
            is ApiResult.Success -> {
                val count = apiResult.data.count.toIntOrZero()
                val isAvailable = apiResult.data.isChangeAvailable ?: false
                val domainData = RescheduleAvailability(isRescheduleSale = isAvailable)
                ApiResult.Success(data = domainData, code = apiResult.code)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = apiResult.message,
                errorInfo = apiResult.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = apiResult.error,
                errorInfo = apiResult.errorInfo,
                field = apiResult.field
            )

            // Canceled and Empty are single objects, so they pass through unchanged.
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(apiResult.message)
            ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * Cache first: a cached entry is returned unless forceRefresh is true. Otherwise the order is
     * fetched, mapped with toOrderEntity and joined with the pickup store's working hours.
     */
    override suspend fun getOrder(
        orderId: String,
        forceRefresh: Boolean
    ): ApiResult<OrderDetailsEntity> {
        val cachedOrder = orderCache.get(orderId)
        // A cached null value counts as a miss because of the != null check, so it triggers a
        // network call.
        if (forceRefresh.not() && cachedOrder != null) {
            currentOrder = cachedOrder
            return ApiResult.Success(data = cachedOrder)
        }
        val apiResult =
            orderService.getOrder(orderId).map { statusOrder ->
                val order = statusOrder.order.toOrderEntity()
                val workHour = storeWorkHours(statusOrder.order.shipping?.pickup?.guid)
                OrderDetailsEntity(order = order, storeWorkHours = workHour)
            }

        // Only successes update the cache and currentOrder; a failed refresh leaves the previous
        // order in place.
        if (apiResult is ApiResult.Success) {
            orderCache.put(orderId, apiResult.data)

            currentOrder = apiResult.data
        }

        return apiResult
    }

    /**
     * Builds payment parameters by sending the converted entity to createOrderForAirba; a success
     * is reused from the cache for 30 seconds.
     */
    override suspend fun getParametersForSyraRen(orderNumber: OrderCreationEntity): ApiResult<OrderParametersForSyraRenEntity> {
        val cached = syraRenParamsCache.get(orderNumber)
        if (cached != null) {
            return ApiResult.Success(data = cached)
        }

        val apiResult: ApiResult<OrderParametersForSyraRenEntity> =
            when (val result = orderService.createOrderForAirba(orderNumber.toCreateOrderForAirbaRequest())) {
                is ApiResult.Success -> {
                    val response = result.data
                    val invoiceId = response.invoiceId
                    val number = response.orderNumber
                    val phone = response.phone
                    val amount = response.purchaseAmount
                    val shopId = response.shopId
                    val terminalId = response.terminalId
                    val successCallback = response.successCallback
                    val failureCallback = response.failureCallback
                    val password = response.password

                    // If any one of the nine required fields is null, the whole response becomes
                    // UnknownError with no message, and that failure is not cached.
                    if (invoiceId == null || number == null || phone == null ||
                        amount == null || shopId == null || terminalId == null ||
                        successCallback == null || failureCallback == null || password == null
                    ) {
                        ApiResult.Failure.UnknownError(null)
                    } else {
                        // Items missing model, price or quantity are dropped one at a time rather
                        // than failing the call. Quantity must be present for an item to be kept,
                        // but only brand, categories, model and price are copied. A null goods
                        // list becomes an empty list.
                        val goods =
                            response.goods?.mapNotNull { goodsResponse ->
                                val model = goodsResponse.model
                                val price = goodsResponse.price
                                val quantity = goodsResponse.quantity

                                if (model == null || price == null || quantity == null) {
                                    return@mapNotNull null
                                }

                                SyraRenGoods(
                                    brand = goodsResponse.brand ?: "",
                                    categories = goodsResponse.categories ?: emptyList(),
                                    model = model,
                                    price = price
                                )
                            } ?: emptyList()

                        ApiResult.Success(
                            data = OrderParametersForSyraRenEntity(
                                invoiceId = invoiceId,
                                orderNumber = number,
                                phone = phone,
                                purchaseAmount = amount,
                                shopId = shopId,
                                terminalId = terminalId,
                                successCallback = successCallback,
                                failureCallback = failureCallback,
                                goods = goods,
                                password = password
                            )
                        )
                    }
                }

                is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                    message = result.message,
                    errorInfo = result.errorInfo
                )

                is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                    error = result.error,
                    errorInfo = result.errorInfo,
                    field = result.field
                )

                ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
                ApiResult.Empty -> ApiResult.Empty
            }

        // Failures are returned without caching, so the next call goes to the network again.
        if (apiResult is ApiResult.Success) {
            syraRenParamsCache.put(
                orderNumber, apiResult.data
            )
        }

        return apiResult
    }

    /**
     * Sends the new date and slot with the stored city id, falling back to an empty string when no
     * city id is stored; the service's result is returned unchanged.
     */
    override suspend fun reschedule(submitParams: RescheduleParams): ApiResult<Unit> {
        val cityId = getCityIdUseCase()
        return orderService.changeDeliveryDate(
            OrderChangeDeliveryDateRequest(
                cityId = cityId ?: "",
                date = submitParams.date,
                orderId = submitParams.orderId,
                slotCode = submitParams.slotCode,
                slotTime = submitParams.slotTime
            )
        )
    }

    /**
     * Requests the certificate for one product of an order and saves it through downloadManager
     * into param.absolutePath under param.subDirectory, returning the downloader's flow.
     */
    override suspend fun getGuarantyCertificate(param: GetGuarantyCertificateRequest): Flow<DownloadResult> = try {
        val response = fileDownloadApi.getCertificate(
            productSku = param.productSku,
            orderId = param.orderId,
            guarantySku = param.guarantySku,
            serialNum = param.serialNum
        )
        val body = response.body()

        if (body != null) {
            // A missing Content-Length header gives -1L; a header of 2048 gives totalBytes = 2048.
            val contentLength = response.raw().headers["Content-Length"]?.toLong() ?: -1L
            val responseBody = BinResponse(totalBytes = contentLength, sourceFile = body)
            // The file name is built from the order id and the product and guaranty SKUs, so
            // certificates for different items of one order get different names.
            val filename = "${param.orderId}_${param.productSku}_${param.guarantySku}_certificate"

            // When download returns null, the caller still gets a flow, holding a single Error
            // built from the HTTP response.
            downloadManager.download(
                source = responseBody,
                fileName = filename,
                documentsDir = param.absolutePath,
                customerNumber = param.subDirectory
            ) ?: flow {
                emit(DownloadResult.Error(HttpException(response)))
            }
        } else flow {
            // Retrofit gives a null body for unsuccessful responses, so that case is reported as
            // an HttpException inside Error.
            emit(DownloadResult.Error(HttpException(response)))
        }
    } catch (exc: IOException) {
        // Network or I/O failures during the request become a one-item error flow instead of
        // propagating to the caller.
        flow {
            emit(DownloadResult.Error(exc))
        }
    }

    /**
     * Follows the same steps as getGuarantyCertificate for the order's receipt, saved under a name
     * such as "1001_receipt" for order number 1001.
     */
    override suspend fun downloadReceipt(
        orderNumber: String,
        absolutePath: String,
        subDirectory: String
    ): Flow<DownloadResult> = try {
        val response = fileDownloadApi.checkOrder(orderNumber)
        val body = response.body()
        if (body != null) {
            val contentLength = response.raw().headers["Content-Length"]?.toLong() ?: -1L
            val responseBody = BinResponse(totalBytes = contentLength, sourceFile = body)
            val filename = "${orderNumber}_receipt"

            downloadManager.download(
                source = responseBody,
                fileName = filename,
                documentsDir = absolutePath,
                customerNumber = subDirectory
            ) ?: flow {
                emit(DownloadResult.Error(HttpException(response)))
            }
        } else flow {
            emit(DownloadResult.Error(HttpException(response)))
        }
    } catch (exc: IOException) {
        flow {
            emit(DownloadResult.Error(exc))
        }
    }

    /**
     * Loads the order through getOrder, so the cache and forceRefresh apply. It then publishes the
     * result on eventFlow and returns the shared flow, which replays that result to new
     * collectors.
     */
    override suspend fun getOrderFlow(
        orderNumber: String,
        forceRefresh: Boolean
    ): SharedFlow<ApiResult<OrderDetailsEntity>> =
        getOrder(orderNumber, forceRefresh = forceRefresh).run {
            // Failures are emitted to the shared flow as they are, so collectors see an error from
            // this call.
            if (this is ApiResult.Success) {
                // A success with a null order returns the flow without emitting, so collectors see
                // only whatever value was replayed before.
                val order = data.order ?: return orderFlow
                // The entity is rebuilt with freshly looked-up working hours even when the data
                // came from the cache.
                val workHour = storeWorkHours(order.shipping?.pickup?.guid)
                val updatedEntity = OrderDetailsEntity(order = order, storeWorkHours = workHour)
                currentOrder = updatedEntity
                eventFlow.emit(ApiResult.Success(data = updatedEntity))
            } else {
                eventFlow.emit(this)
            }
            orderFlow
        }
}
