/*
 * Wraps the delivery, store-locator and city sources behind DeliveryRepository and turns their
 * responses into screen models: delivery zones, reschedule calendars, split-delivery groups,
 * courier slots and pickup locations. Most flows go through one of two private deliveryInfo
 * overloads. Each builds a CheckoutInventoryRequest, reads or fills a shared inventory cache, and
 * holds one mutex while doing so. Callers then pick the entry with delivery type COURIER or PICKUP
 * from the returned list. Delivery zones have their own cache and do not take the mutex.
 */
package kz.lanvotia.mobile.screens.delivery.data.repository

import city.model.City
import app.city.data.CityDataSource
import deliveryapi.DeliveryApi
import delivery.DeliveryRepository
import kotlinx.coroutines.sync.Mutex
import kz.lanvotia.data.models.inventory.CheckoutInventoryRequest
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.getSelectedProducts
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.inventory.CheckoutInventoryResponse
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryGroupProductsEntity
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreType
import geomapping.AddressMapperUtils
import merchant.GetMerchantTypeUseCase
import app.checkout2.OrderSummary
import app.checkout2.SlotCalendar
import result.ApiResult
import result.TtlCache
import delivery.slots.AvailableSlotsRange
import delivery.slots.DeliveryGroups
import app.delivery.DeliveryHelpers
import technoapi.TechnoApiService
import zones.NamedPolygon
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class DeliveryRepositoryImpl(
    private val deliveryApi: DeliveryApi,
    private val cityDataStore: CityDataSource,
    private val technoApiService: TechnoApiService,
    private val getMerchantTypeUseCase: GetMerchantTypeUseCase,
) : DeliveryRepository {

    /**
     * Shared by both deliveryInfo overloads, so only one inventory lookup (cache read, network
     * call, cache write) runs at a time and the others wait. kotlinx Mutex is not reentrant, so
     * code that holds it must not call another locked overload.
     */
    private val mutex = Mutex()
    /**
     * Keyed by the full request, so city, product list, sum and trade-in flag all take part in a
     * hit. The lifetime argument is 30 * 60 * 1000 = 1,800,000, the same value the zones cache
     * uses.
     */
    private val inventoryCache = TtlCache<CheckoutInventoryRequest, List<CheckoutInventoryResponse>>(30 * 60 * 1000L)
    private val deliveryZonesCache = TtlCache<String, NamedPolygon>(30 * 60 * 1000L)

    /**
     * Cached polygons come back as Success with a null code, because the HTTP code is not stored.
     */
    override suspend fun deliveryZones(cityId: String): ApiResult<NamedPolygon> {
        val cached = deliveryZonesCache.get(cityId)
        if (cached != null) return ApiResult.Success(cached, null)
        // Failure variants are rebuilt with the same fields so that their generic type matches
        // NamedPolygon. Only Success is cached, so a failed city is requested again on the next
        // call.
        val result = when (val r = deliveryApi.getDeliveryZones(cityId)) {
            is ApiResult.Success -> {
                val model = r.value
                val polygon = NamedPolygon(
                    polygons = model.geos?.mapNotNull {
                        AddressMapperUtils.toGeoPoint(it)
                    } ?: emptyList(),
                    id = model.id ?: "",
                )
                ApiResult.Success(polygon, r.code)
            }
            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(r.message, r.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(r.error, r.errorInfo, r.field)
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(r.message)
            ApiResult.Empty -> ApiResult.Empty
        }
        // The value is stored only after mapping, so later hits return the same polygon this call
        // built.
        if (result is ApiResult.Success) deliveryZonesCache.put(cityId, result.value)
        return result
    }

    /**
     * Goes straight to the API each time, with no cache and no mutex.
     */
    override suspend fun reschedule(orderSummary: OrderSummary): ApiResult<SlotCalendar> {
        // With no user city, an empty city id is sent.
        val cityCode = cityDataStore.fetchUserCity() ?: ""
        // Each product is requested with quantity 1, whatever quantity was in the order summary.
        val products = orderSummary.products.map { model ->
            CheckoutInventoryRequest.Product(
                quantity = 1,
                sku = model.sku,
                merchant = model.merchant,
            )
        }
        // previousDeliveryDate is formatted as year-month-day with a four-digit year and two-digit
        // month and day, using the device's default locale.
        return when (val response = deliveryApi.reschedule(
            CheckoutInventoryRequest(
                cityId = cityCode,
                products = products,
                productsSum = orderSummary.grandTotalSum,
                previousDeliveryDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(orderSummary.previousDeliveryDate),
            )
        )) {
            is ApiResult.Success -> {
                val rescheduleResponse = response.value
                // minDate is read from the response's midDate field. Either missing bound falls
                // back to the current time, so a bare response gives a calendar whose bounds are
                // both now.
                val calendar = SlotCalendar(
                    maxDate = rescheduleResponse.maxDate ?: Date(),
                    minDate = rescheduleResponse.midDate ?: Date(),
                    slots = rescheduleResponse.slots?.map { daySlot ->
                        SlotCalendar.DaySlots(
                            date = daySlot.date ?: "",
                            slots = daySlot.slots?.filterNotNull()?.map { timeSlot ->
                                SlotCalendar.DaySlots.TimeSlot(
                                    slotCode = timeSlot.slotCode ?: "",
                                    slotStartStop = "${timeSlot.timeStart} - ${timeSlot.timeStop}",
                                )
                            } ?: emptyList(),
                        )
                    } ?: emptyList(),
                )
                ApiResult.Success(calendar, response.code)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(response.message, response.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(response.error, response.errorInfo, response.field)
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(response.message)
            ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * Returns null when any required piece is missing: inventory, a COURIER entry, the current
     * cart, delivery groups, or the first group's global bounds. An empty cart still counts as
     * present.
     */
    override suspend fun splitDelivery(
        productIds: ArrayList<String>,
        isTradeIn: Boolean
    ): DeliveryGroups? {
        // forceReload is false here, so a cached inventory for the same request is reused.
        val deliveryInfo = deliveryInfo(isTradeIn, productIds, false)
        val deliveryResponse = deliveryInfo?.find {
            it.deliveryType == "COURIER"
        }?.courierDelivery ?: return null

        // Group products are resolved against the cart as it is now, not against the cart that was
        // current when the inventory was cached.
        val products = CartContentEntity.current?.products ?: return null
        val promotions = CartContentEntity.current?.promotions?.filter {
            it.type == "product"
        }
        val deliveryGroups = deliveryResponse.deliveryGroups ?: return null
        // Both global bounds are taken only from the first group. The other groups' global dates
        // are ignored.
        val globalMaxSlot = deliveryGroups.firstOrNull()?.maxGlobalDate ?: return null
        val globalMinSlot = deliveryGroups.firstOrNull()?.minGlobalDate ?: return null

        // When the cart has a promotions list, even an empty one, each group SKU can yield two
        // items: the cart product and a promotion product with that SKU. Without promotions, only
        // cart matches are kept and unknown SKUs are dropped. If a group has no product list, it
        // gets an empty one.
        val deliveryGroupsEntity = deliveryGroups.mapIndexed { index, deliveryGroup ->
            // Маппим продукты, находя SKU в списке из deliveryInfo и соответствующий SKU в products
            val productsEntity = promotions?.flatMap { promo ->
                promo.getProducts().map { productCartContent ->
                    productCartContent.copy(
                        title = productCartContent.title.takeIf { !it.isNullOrEmpty() }
                            ?: productCartContent.model,
                        stickersCode = if (promo.isRequired == true) listOf("product_and_gift")
                        else listOf("set_is_cheaper")
                    )
                }
            }?.let { promotionProducts ->
                deliveryGroup.products?.flatMap { deliveryProduct ->
                    // Берём SKU продукта из deliveryInfo
                    val firstSku = deliveryProduct.sku

                    // Находим продукты по SKU из products и promotions
                    listOfNotNull(
                        products.find { p -> p.sku == firstSku },
                        promotionProducts.find { p -> p.sku == firstSku }
                    )
                }
            } ?: deliveryGroup.products?.mapNotNull { deliveryProduct ->
                products.find { p -> p.sku == deliveryProduct.sku }
            } ?: emptyList()

            // Маппим слоты доставки
            val slots = deliveryGroup.slots?.map { groupSlot ->
                AvailableSlotsByDays(
                    date = groupSlot.date ?: "",
                    slots = groupSlot.timeSlots?.map { timeSlot ->
                        SlotTime(
                            value = timeSlot.slotCode ?: "",
                            label = timeSlot.toString()
                        )
                    } ?: emptyList()
                )
            } ?: emptyList()

            // Создаем сущность группы доставки (индекс начинается с 1)
            DeliveryGroupProductsEntity(
                groupIndex = index + 1,
                products = productsEntity,
                slots = slots
            )
        }

        // Min and max are passed in the order the DeliveryGroups constructor takes them: max
        // first, then min.
        return DeliveryGroups(globalMaxSlot, globalMinSlot, deliveryGroupsEntity)
    }

    override suspend fun loadDeliveryInfo(
        isTradeIn: Boolean,
        forceReload: Boolean
    ): List<CheckoutInventoryResponse>? {
        // listOf(null) holds no real SKU once filtered, so the request falls back to the cart's
        // selected and promotion products.
        return deliveryInfo(isTradeIn, listOf(null), forceReload)
    }

    override suspend fun getAvailabilityInventory(productId: String): ApiResult<CheckoutInventoryBasicResponse> {
        // The city is passed as returned, without the empty-string fallback used by the other
        // methods. This call also skips the cache and the mutex.
        val cityCode = cityDataStore.fetchUserCity()
        return deliveryApi.getAvailabilityInventory(
            CheckoutInventoryRequest(
                cityId = cityCode,
                products = listOf(
                    CheckoutInventoryRequest.Product(
                        quantity = 1,
                        sku = productId,
                        merchant = getMerchantTypeUseCase.getMerchantType(productId).code,
                    )
                ),
            )
        )
    }

    override suspend fun loadPickupStores(
        isTradeIn: Boolean,
        cities: List<City>,
        productId: String?,
        forceReload: Boolean
    ): ApiResult<List<StoreAdapterModel>> {
        // With no product, the inventory covers the whole cart. With a product, it covers just
        // that SKU. A failed inventory gives null.
        val inventory = if (productId == null) {
            loadDeliveryInfo(isTradeIn, forceReload)
        } else {
            deliveryInfo(productId, isTradeIn, forceReload)
        }
        val userCity = cityDataStore.fetchUserCity() ?: ""
        // The overall result depends only on the service-points call. If the inventory came back
        // null, the result is still a Success with an empty list.
        return when (val servicePointsResponse = technoApiService.getServicePoints(userCity, true)) {
            is ApiResult.Success -> {
                val servicePoints = servicePointsResponse.value.servicePoints
                val pickupStoresResponse = inventory?.find {
                    it.deliveryType == ShippingEntity.Type.PICKUP.value
                }?.pickupDelivery

                val pickupStores: List<StoreAdapterModel> =
                    pickupStoresResponse?.stores?.mapNotNull { store ->
                        val servicePoint =
                            servicePoints.find { it.service_point_id == store.servicePointId }
                        DeliveryHelpers.toStoreAdapterModel(
                            servicePoint,
                            store,
                            StoreType.Store,
                            cities
                        )
                    } ?: emptyList()

                val pickupPoints: List<StoreAdapterModel> =
                    pickupStoresResponse?.pickupPoints?.mapNotNull { point ->
                        val servicePoint =
                            servicePoints.find { it.service_point_id == point.servicePointId }
                        DeliveryHelpers.toStoreAdapterModel(
                            servicePoint,
                            point,
                            StoreType.PickupPoint,
                            cities
                        )
                    } ?: emptyList()

                // Stores come before pickup points here. sortedWith is stable, so among equal
                // priorities stores stay ahead of points.
                val result = pickupStores + pickupPoints
                ApiResult.Success(
                    result.sortedWith(PromoPositionComparator()),
                    servicePointsResponse.code
                )
            }
            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                servicePointsResponse.message, servicePointsResponse.errorInfo
            )
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                servicePointsResponse.error, servicePointsResponse.errorInfo, servicePointsResponse.field
            )
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(servicePointsResponse.message)
            ApiResult.Empty -> ApiResult.Empty
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
        }
    }

    /**
     * Always forces a reload, so the cached inventory for the cart request is replaced whenever
     * the fetch succeeds.
     */
    override suspend fun loadSlotsForAll(isTradeIn: Boolean): AvailableSlotsRange {
        return loadSlots(isTradeIn, listOf(null), true)
    }

    /**
     * Inventory for a single SKU at quantity 1, with no product sum.
     */
    private suspend fun deliveryInfo(
        productId: String,
        isTradeIn: Boolean,
        forceReload: Boolean
    ): List<CheckoutInventoryResponse>? {
        // The city is read before taking the lock, so waiting on the mutex does not delay that
        // lookup.
        val cityCode = cityDataStore.fetchUserCity() ?: ""
        mutex.lock()
        try {
            val request = CheckoutInventoryRequest(
                cityId = cityCode,
                products = listOf(
                    CheckoutInventoryRequest.Product(
                        quantity = 1,
                        sku = productId,
                        merchant = getMerchantTypeUseCase.getMerchantType(productId).code,
                    )
                ),
                isTradeIn = if (isTradeIn) true else null
            )
            val cache = inventoryCache.get(request)
            // forceReload skips the cached value but still writes the new one. If the forced call
            // fails, null is returned even though a cached list exists, and that entry stays in
            // place.
            return if (cache == null || forceReload) {
                when (val response = deliveryApi.getInventory(request)) {
                    is ApiResult.Success -> {
                        inventoryCache.put(request, response.value)
                        response.value
                    }
                    else -> null
                }
            } else cache

        } finally {
            mutex.unlock()
        }
    }

    private suspend fun deliveryInfo(
        isTradeIn: Boolean,
        productIds: List<String?>,
        forceReload: Boolean
    ): List<CheckoutInventoryResponse>? {
        val cityCode = cityDataStore.fetchUserCity() ?: ""
        mutex.lock()
        try {
            // Only selected cart products are used. Items of type service or guaranty are left out
            // of both the cart list and the promotion list.
            val cartProducts = CartContentEntity.current?.let { cartEntity ->
                cartEntity.getSelectedProducts()
            }
            val cartProductsFiltered = cartProducts?.filter { product ->
                product.type != "service" && product.type != "guaranty"
            }?.map { product ->
                CheckoutInventoryRequest.Product(
                    quantity = product.quantity,
                    sku = product.sku,
                    merchant = getMerchantTypeUseCase.getMerchantType(product.sku).code,
                    isPromotion = false
                )
            } ?: emptyList()
            // A promotion product is included only when its referenceProductSku matches a SKU that
            // is still in the filtered cart list. For example, a gift tied to a deselected phone
            // is dropped.
            val promoProductsList = CartContentEntity.current?.promotions?.flatMap {
                it.getProducts()
            }?.filter { product ->
                product.type != "service" && product.type != "guaranty"
            }?.filter { promoProduct ->
                cartProductsFiltered.any { p -> p.sku == promoProduct.referenceProductSku }
            }?.map { promoProduct ->
                CheckoutInventoryRequest.Product(
                    quantity = promoProduct.quantity,
                    sku = promoProduct.sku,
                    merchant = getMerchantTypeUseCase.getMerchantType(promoProduct.sku).code,
                    isPromotion = true
                )
            } ?: emptyList()

            // Explicit SKUs replace the cart products at quantity 1 without an isPromotion flag,
            // but productsSum still comes from the cart grand total. In the fallback, promotion
            // items are listed before cart items.
            val request = CheckoutInventoryRequest(
                cityId = cityCode,
                // Если SKU не переданы, берём акционные товары и товары корзины
                products = productIds.filterNotNull().map { productId ->
                    CheckoutInventoryRequest.Product(
                        quantity = 1,
                        sku = productId,
                        merchant = getMerchantTypeUseCase.getMerchantType(productId).code,
                    )
                }.ifEmpty { promoProductsList + cartProductsFiltered },
                productsSum = CartContentEntity.current?.calculation?.grandTotal,
                isTradeIn = if (isTradeIn) true else null
            )
            // The mutex is still held during the network call, so concurrent callers wait for it
            // and then see the freshly cached value.
            val cache = inventoryCache.get(request)
            return if (cache == null || forceReload) {
                when (val response = deliveryApi.getInventory(request)) {
                    is ApiResult.Success -> {
                        inventoryCache.put(request, response.value)
                        response.value
                    }
                    else -> null
                }
            } else cache

        } finally {
            mutex.unlock()
        }
    }

    private suspend fun loadSlots(
        isTradeIn: Boolean,
        productIds: List<String?>,
        forceReload: Boolean
    ): AvailableSlotsRange {
        // If there is no inventory or no COURIER entry, both bounds become now and the slot list
        // is empty.
        val deliverySlots =
            deliveryInfo(isTradeIn, productIds, forceReload)?.find {
                it.deliveryType == "COURIER"
            }?.courierDelivery
        val minSlot = deliverySlots?.deliveryDates?.minDate ?: Date()
        val maxSlot = deliverySlots?.deliveryDates?.maxDate ?: Date()
        val slots = deliverySlots?.deliveryDates?.slots?.map { datesDays ->
            AvailableSlotsByDays(
                date = datesDays.date ?: "",
                slots = datesDays.timeSlots?.map { slot ->
                    SlotTime(
                        value = slot.slotCode ?: "",
                        label = slot.toString()
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
        return AvailableSlotsRange(minSlot, maxSlot, slots)
    }

    /**
     * Orders by promo priority in ascending order. compareValues puts nulls first, so priorities
     * null, 2, 1 sort to null, 1, 2.
     */
    class PromoPositionComparator : Comparator<StoreAdapterModel> {
        override fun compare(first: StoreAdapterModel, second: StoreAdapterModel): Int {
            val firstPriority = first.promo?.priority
            val secondPriority = second.promo?.priority
            return compareValues(firstPriority, secondPriority)
        }
    }

}
