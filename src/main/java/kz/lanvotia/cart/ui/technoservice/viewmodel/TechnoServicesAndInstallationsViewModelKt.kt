/*
 * Converts cart techno-service data (installation packets and service entities) into cart UI
 * items, attaching customer feedback and working out whether each item is already in the cart. An
 * item counts as in the cart if a product tied to the main product shares its SKU, or if the
 * CartContext's selected SKUs contain it. Installations fetch their own feedback per packet, while
 * services receive a feedback result already fetched by the caller.
 */
package kz.lanvotia.cart.ui.technoservice.viewmodel

import app.promo.packetToProductCC
import app.promo.technoServiceToProductCC
import app.res.ServiceResIds
import util.toIntOrZero
import app.feedback2.CartContext
import app.feedback2.toTechnoServiceFeedbacksUi
import formatting.PriceFormatter
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import network.StringResources
import result.ApiResult
import valuetypes.Sku

/**
 * Keeps the nested shape of the input, so two groups of three packets give two immutable groups of
 * three items, in the same order.
 */
suspend fun List<List<Packet>>.toInstallationsUi(
    products: List<Product>?, cartContext: CartContext, getFeedback: suspend (String) -> ApiResult<FeedbackResponse>
): ImmutableList<ImmutableList<CartServiceItem.InstallationsUi>> {
    // Only products whose non-blank reference SKU equals the main product's SKU are kept; with
    // null products this is null, and isInCart then depends only on selectedSkus.
    val installationsWithStoreSkus = products?.filter { !it.referenceProductSku.isNullOrBlank() && it.referenceProductSku == cartContext.mainProductSku.value }
    return this.map { packetList ->
        packetList.map { packet ->
            val feedback: Ref.ObjectRef<FeedbackResponse?> = Ref.ObjectRef<FeedbackResponse?>()
            // Feedback is awaited once per packet, one after another, so the time taken grows with
            // the packet count; a null SKU is requested as an empty string.
            val resource = getFeedback(packet.sku.orEmpty())
            // Any non-Success result leaves the feedback null, so feedbacks ends up null instead
            // of failing the mapping.
            if (resource is ApiResult.Success) {
                feedback.element = (resource.data)
            }

            CartServiceItem.InstallationsUi(
                sku = Sku(packet.sku.orEmpty()),
                title = if (!packet.serviceType.isNullOrEmpty()) packet.serviceType.orEmpty() else packet.title.orEmpty(),
                type = packet.type.orEmpty(),
                price = packet.price.toIntOrZero(),
                descriptions = packet.descriptions?.filter { it.isNotBlank() }.orEmpty(),
                isInCart = (installationsWithStoreSkus?.firstOrNull { k -> k.sku == packet.sku } != null) || cartContext.selectedSkus.containsSku(
                    packet.sku
                ),
                category = CategoryServicesAndInstallationUi.ServiceCategory.INSTALLMENTS,
                analytics = packet.packetToProductCC(),
                feedbacks = feedback.element?.toTechnoServiceFeedbacksUi(),
                isBlackStatus = packet.isBlackStatus ?: false,
                oldPrice = packet.oldPrice.toIntOrZero(),
                fullTitle = packet.title.orEmpty()
            )
        }.toImmutableList()
    }.toImmutableList()
}

suspend fun TechnoServiceEntity.toTechnoServiceUi(
    products: List<Product>?,
    category: CategoryServicesAndInstallationUi.ServiceCategory,
    cartContext: CartContext,
    stringResources: StringResources,
    feedbackRes: ApiResult<FeedbackResponse>,
): CartServiceItem.ServicesUi {
    // Uses the same attached-product rule as toInstallationsUi, so both item kinds decide isInCart
    // the same way.
    val expands = products?.filter {
        !it.referenceProductSku.isNullOrBlank() && it.referenceProductSku == cartContext.mainProductSku.value
    }
    val feedback = Ref.ObjectRef<FeedbackResponse?>()
    if (feedbackRes is ApiResult.Success) feedback.element = feedbackRes.data

    return CartServiceItem.ServicesUi(
        sku = Sku(sku),
        title = duration.ifEmpty { title },
        type = type,
        price = price,
        // Without info lines, the compensation terms are shown instead
        descriptions = info.filter { it.isNotBlank() }.ifEmpty {
            // Gives one line per compensation, filled with the formatted amount, fromDay and
            // untilDay; if there are no compensations either, descriptions ends up empty.
            this.compensations.map { compensation ->
                val formattedAmount = PriceFormatter.format(compensation.amount, false)
                stringResources.getString(
                    ServiceResIds.techno_service_plus_price, arrayOf(formattedAmount, compensation.fromDay, compensation.untilDay)
                ).orEmpty()
            }
        },
        isInCart = (expands?.firstOrNull { it.sku == sku } != null) || cartContext.selectedSkus.containsSku(sku),
        category = category,
        analytics = this.technoServiceToProductCC(),
        feedbacks = feedback.element?.toTechnoServiceFeedbacksUi(),
        demonstration = CartServiceItem.ServicesUi.DemonstrationUi(
            images = this.demonstration.images.toPersistentList()
        )
    )
}
