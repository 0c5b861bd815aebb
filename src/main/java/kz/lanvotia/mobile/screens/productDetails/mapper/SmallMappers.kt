/*
 * Turns product-detail API results into screen state. toInventoryItems merges a service-point
 * stock list with an inventory check into a pickup and delivery page result, and the two promotion
 * mappers convert between Promotion and PromotionUIModel. The stock list decides which result
 * state comes back. The inventory check only adds delivery flags, day labels and pickup dates, so
 * stock rows with no matching dated pickup point are dropped. The promotion mappers copy fields
 * one to one, replacing a null ruleId with an empty string and a null isEsdKit with false.
 */
package kz.lanvotia.mobile.screens.productDetails.mapper

import app.productdetails.ServicePointWStockList
import pickup.CategoryItem
import pickup.FeedbackPage
import analytics3.NullableIntPair
import daylabel.loadDayLabel
import daylabel.toDayLabelModel
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.inventory.ServicePoint
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import network.StringResources
import result.ApiResult
import result.Result2

suspend fun ApiResult<ServicePointWStockList>?.toInventoryItems(
    servicePointInventoryCheckResult: ApiResult<CheckoutInventoryBasicResponse>?,
    stringResources: StringResources,
    selectedCity: String,
): Result2<FeedbackPage> {
    // A null receiver means the stock request has no result yet, so Loading is returned before the
    // inventory check is looked at.
    if (this == null) return Result2.Loading()
    // These defaults stay in place when the inventory check is null or not Success: no pickup
    // points, empty day labels, no express or fast delivery, and null fast-delivery days.
    var nearestPickupPoints = listOf<ServicePoint>()
    var nearestPickupDay = ""
    var nearestDelivery = ""
    var expressDeliveryAvailable = false
    var fastDeliveryAvailable = false
    var fastDeliveryDays: NullableIntPair? = null
    var fastDeliveryCost = ""
    if (servicePointInventoryCheckResult is ApiResult.Success) {
        val servicePointInventoryCheck = servicePointInventoryCheckResult.data
        expressDeliveryAvailable = servicePointInventoryCheck.deliveries?.any {
            it.deliveryType == ShippingEntity.Type.EXPRESS.value
        } ?: false
        nearestPickupPoints = servicePointInventoryCheck.toNearestPickupPoints()
        servicePointInventoryCheck.deliveryDates?.minDate?.let { minDate ->
            nearestDelivery = minDate.toDayLabelModel().loadDayLabel(stringResources) ?: ""
        }
        // Labels the earliest pickupDate among the nearest points; an empty list leaves
        // nearestPickupDay empty.
        nearestPickupPoints.minByOrNull { it.pickupDate }?.pickupDate?.let{ minPickUpDate ->
            nearestPickupDay = minPickUpDate.toDayLabelModel().loadDayLabel(stringResources) ?: ""
        }

        fastDeliveryAvailable = servicePointInventoryCheck.deliveries?.any {
            it.deliveryType == ShippingEntity.Type.FAST_DELIVERY.value
        } ?: false

        // Only the first FAST_DELIVERY entry is used. The plain let runs even when no entry
        // matches, which sets fastDeliveryDays to null and fastDeliveryCost to empty.
        servicePointInventoryCheck.deliveries?.firstOrNull {
            it.deliveryType == ShippingEntity.Type.FAST_DELIVERY.value
        }.let {
            fastDeliveryDays =
                it?.deliveryTime?.let { time -> NullableIntPair(first = time.minDays, second = time.maxDays) }
            fastDeliveryCost = it?.deliveryCost ?: ""
        }
    }
    return if (this is ApiResult.Success) {
        val servicePointWStockList = data

        val pickupPointsWithSomeData =
            servicePointWStockList.servicePoints?.sortedByDescending { it.stock }?.mapNotNull {
                // A row is matched to an inventory point by service point id. With no match, or no
                // pickupDate, the return@mapNotNull null drops the row, so only points known to
                // the inventory check with a pickup date reach the page.
                val pickupPoint =
                    nearestPickupPoints.find { inventory -> inventory.servicePointId == it.servicePoints?.service_point_id }

                CategoryItem(
                    name = it.servicePoints?.name ?: "",
                    address = it.servicePoints?.address ?: "",
                    dayOfWeek = it.servicePoints?.getTodayWorkHours() ?: "",
                    count = it.stock ?: 0,
                    hasShowcase = pickupPoint?.hasShowcase ?: false,
                    pickupDate = pickupPoint?.pickupDate?.toDayLabelModel() ?: return@mapNotNull null
                )
            }
        // Success needs at least one surviving row. A null servicePoints list, or every row
        // dropped, gives Idle, just like a stock request that did not succeed.
        if (pickupPointsWithSomeData?.isNotEmpty() == true) {
            Result2.Success(FeedbackPage(nearestPickupDay, nearestDelivery, items = pickupPointsWithSomeData, selectedCity = selectedCity, expressDeliveryAvailable = expressDeliveryAvailable, fastDeliveryAvailable =fastDeliveryAvailable, fastDeliveryDays = fastDeliveryDays, fastDeliveryCost = fastDeliveryCost))
        } else {
            Result2.Idle()
        }
    } else {
        Result2.Idle()
    }
}

/**
 * A non-null promoResult replaces the promotion's own result; every other field is copied with the
 * ruleId and isEsdKit defaults.
 */
fun Promotion.toPromotionUIModel(promoResult: kz.lanvotia.domain.models.products.Result?): PromotionUIModel {
    return PromotionUIModel(
        id = this.id,
        isRequired = this.isRequired,
        labels = this.labels,
        mainEntityType = this.mainEntityType,
        promoEntityType = this.promoEntityType,
        multiplicity = this.multiplicity,
        promoId = this.promoId,
        quantity = this.quantity,
        referenceProductId = this.referenceProductId,
        referenceProductSku = this.referenceProductSku,
        result = promoResult ?: this.result,
        rule1cId = this.rule1cId,
        rule1cType = this.rule1cType,
        ruleId = this.ruleId ?: "",
        ruleName = this.ruleName,
        title = this.title,
        type = this.type,
        chosenProducts = this.chosenProducts,
        isAvailable = this.isAvailable,
        endDate = this.endDate,
        isEsdKit = this.isEsdKit ?: false
    )
}

/**
 * Reverse of toPromotionUIModel: it keeps the model's result and applies the same ruleId and
 * isEsdKit defaults.
 */
fun PromotionUIModel.toPromotion() = Promotion(
    id = this.id,
    isRequired = this.isRequired,
    labels = this.labels,
    mainEntityType = this.mainEntityType,
    promoEntityType = this.promoEntityType,
    multiplicity = this.multiplicity,
    promoId = this.promoId,
    quantity = this.quantity,
    referenceProductId = this.referenceProductId,
    referenceProductSku = this.referenceProductSku,
    result = this.result,
    rule1cId = this.rule1cId,
    rule1cType = this.rule1cType,
    ruleId = this.ruleId ?: "",
    ruleName = this.ruleName,
    title = this.title,
    type = this.type,
    chosenProducts = this.chosenProducts,
    isAvailable = this.isAvailable,
    endDate = this.endDate,
    isEsdKit = this.isEsdKit ?: false
)
