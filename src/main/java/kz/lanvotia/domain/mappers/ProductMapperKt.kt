/*
 * Maps cart product records (ProductCC) into cart-screen UI models: service rows, full product
 * cards and unavailable-item cards. toProductCart is the main path. It builds stickers from
 * promotions, product flags and an optional labels provider. It keeps at most one techno service,
 * one installment and one packet entry that are not already referenced. It then wraps the caller's
 * click handlers into closures bound to this product's itemId, quantity and active flag.
 * toCartServiceUI returns the same CartServicesUI list type that toProductCart takes as
 * references, and nothing here keeps state between calls.
 */
package kz.lanvotia.domain.mappers

import analytics3.ProductCard
import converters.toProductCC
import delivery.DeliveryDateInfo
import util.toIntOrZero
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartui.CartGiftOrSetUI
import kz.lanvotia.domain.models.cartui.CartServicesUI
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.technoservice.TechnoCategory
import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity
import kz.lanvotia.domain.utils.parseIso8601Date
import ui.cart.CartLabelsUI
import ui.cart.CartStickerUI
import ui.cart.ProductsMeasurementUI
import app.urls.LanvotiaUrls
import valuetypes.Sku

/**
 * Builds one service row per product, in input order; prices that are null or not integers become
 * 0. canAdd holds only while the service quantity is below the main product's, e.g. main 3 and
 * service 2 gives true, 3 and 3 gives false. canChange is false only when the main quantity is
 * exactly 1, so a null quantity still counts as changeable. isBlackService comes from the first
 * packet with the same sku, and no match gives false. The closures capture itemId, quantity and
 * isActive as they are at mapping time.
 */
fun toCartServiceUI(
    products: ArrayList<ProductCC>,
    cartMainProduct: ProductCC,
    onClickAdd: (String, Int, Boolean) -> Unit,
    onClickRemove: (String, Int, Boolean) -> Unit,
    filteredPacketsByProduct: List<Packet>,
) =
    products.map { product ->
        CartServicesUI(
            sku = product.sku.orEmpty(),
            image = product.image.orEmpty(),
            type = product.type.orEmpty(),
            title = product.title.orEmpty(),
            price = product.totalPrice?.toIntOrNull().toIntOrZero(),
            oldPrice = product.oldPrice?.toIntOrNull().toIntOrZero(),
            count = product.quantity.toIntOrZero(),
            canAdd = cartMainProduct.quantity.toIntOrZero() > product.quantity.toIntOrZero(),
            canChange = cartMainProduct.quantity == null || cartMainProduct.quantity != 1,
            onClickAdd = {
                onClickAdd.invoke(product.itemId.orEmpty(), product.quantity.toIntOrZero(), product.isActive ?: false)
            },
            onClickRemove = {
                onClickRemove.invoke(product.itemId.orEmpty(), product.quantity.toIntOrZero(), product.isActive ?: false)
            },
            isBlackService = filteredPacketsByProduct.find { it.sku == product.sku }?.isBlackStatus == true,
        )
    }

/**
 * Keeps the entity's own category, unlike the packet entry below, which is forced to INSTALLMENTS;
 * a missing price becomes 0.
 */
private fun TechnoServiceEntity.toProductCartFromService() =
    ProductCart.TechnoServiceAndInstallation(
        sku = Sku(sku),
        category = category,
        title = title,
        price = price.toIntOrZero(),
        oldPrice = oldPrice,
        type = type,
        analytics = toProductCC(),
    )

fun ProductCC.toProductCart(
    labelsProvider: (() -> CartLabelsUI?)?,
    lanvotiaURLS: LanvotiaUrls,
    inCart: Boolean,
    references: List<CartServicesUI>,
    presents: List<CartGiftOrSetUI>,
    packet: List<Packet>,
    dates: List<DeliveryDateInfo>,
    onClickCheckBox: (String, Int, Boolean) -> Unit,
    onClickAdd: (String, Int, Boolean) -> Unit,
    onClickRemove: (String, Int, Boolean) -> Unit,
    onClickAddToWishList: (Sku) -> Unit,
    promotions: List<Promotion>?,
    isPreorderAllowed: Boolean,
    giftAndSetCondition: Pair<Boolean, Boolean>,
    allTechnoServices: List<TechnoServiceEntity>,
    complementaryList: List<ProductCard>,
    isCompact: Boolean,
): ProductCart {
    // Every promotion whose referenceProductId equals this itemId adds all of its labels,
    // flattened in promotion order, each as a sticker with fixed colours; null promotions yield an
    // empty list.
    val labelsFromApi = promotions
        ?.filter { it.referenceProductId == itemId }
        ?.map { it.labels.orEmpty() }
        ?.flatten()
        ?.map {
            CartStickerUI(title = it, backgroundColor = "#F7F7F7", textColor = "#2196F3")
        }.orEmpty()

    // hasGifts and hasSets each add at most one extra sticker further down, so several gifts still
    // give a single gift sticker.
    val hasGifts = presents.any { it.isGift }
    val hasSets = presents.any { it.isSet }
    // The first value controls visibility and the second enables sets; both go unchanged into
    // GiftAndSetHolder.
    val (isGiftAndSetVisible, isSetEnabled) = giftAndSetCondition

    // The labels provider is queried once and shared by all generated stickers
    val labels = labelsProvider?.invoke()

    // Only the first techno service and the first installment are offered, unless already referenced
    val (firstTechnoService, firstInstallment) = allTechnoServices.partition { it.category == TechnoCategory.TECHNOSERVICE }
    // An entry whose sku already appears among references is skipped, so a service that is already
    // attached is not offered again.
    val existingSkus = references.map { it.sku }
    // The filled list holds at most three entries in a fixed order: techno service, then
    // installment, then packet.
    val technoServicesAndInstallments = mutableListOf<ProductCart.TechnoServiceAndInstallation>()
    if (firstTechnoService.isNotEmpty()) {
        val entity = firstTechnoService.first()
        // Only the first entry of each category is checked, so if it is already referenced, later
        // ones are not tried in its place.
        if (entity.sku !in existingSkus) technoServicesAndInstallments.add(entity.toProductCartFromService())
    }
    if (firstInstallment.isNotEmpty()) {
        val entity = firstInstallment.first()
        if (entity.sku !in existingSkus) technoServicesAndInstallments.add(entity.toProductCartFromService())
    }
    // Only the first packet is turned into an installments entry, with its old price and type.
    if (packet.isNotEmpty()) {
        val firstPacket = packet.first()
        if (firstPacket.sku !in existingSkus) {
            technoServicesAndInstallments.add(
                ProductCart.TechnoServiceAndInstallation(
                    sku = Sku(firstPacket.sku.orEmpty()),
                    category = TechnoCategory.INSTALLMENTS,
                    title = firstPacket.title.orEmpty(),
                    price = firstPacket.price.toIntOrZero(),
                    oldPrice = firstPacket.oldPrice,
                    type = firstPacket.type.orEmpty(),
                    analytics = firstPacket.toProductCC(),
                ),
            )
        }
    }

    // Arguments are positional, so their order must match ProductCart's parameter order; swapping
    // two values of the same type would compile and go unnoticed. The guarantee flag is true if
    // hasGuaranty is set or any packet or techno service exists. Stickers appear in this order:
    // API labels, product stickers, showcase, gift, set, prepayment. The holder's count is the
    // size of allTechnoServices before filtering, so it can exceed its content. Delivery and
    // pickup dates come from the first dates entry with this sku, and a missing entry gives null.
    return ProductCart(
        itemId.orEmpty(),
        sku.orEmpty(),
        isGiftCard == true,
        categories.orEmpty(),
        title.orEmpty(),
        totalPrice.orEmpty(),
        oldTotalPrice.orEmpty(),
        isActive == true,
        quantity.toIntOrZero(),
        cashback.orEmpty(),
        inCart,
        lanvotiaURLS.buildImageUrl(image.orEmpty(), ImageSize.X800),
        hasGuaranty == true || packet.isNotEmpty() || allTechnoServices.isNotEmpty(),
        onlyPrepayment ?: false,
        references,
        ProductCart.GiftAndSetHolder(isGiftAndSetVisible, isSetEnabled, presents),
        labelsFromApi +
            (
                stickers.orEmpty().map {
                    // Null sticker fields become empty strings rather than dropping the sticker.
                    CartStickerUI(it.title.orEmpty(), it.backgroundColor.orEmpty(), it.textColor.orEmpty())
                } +
                    (
                        if (showcase == true) {
                            // If the provider is absent or returns null, the sticker is still
                            // added, with empty text.
                            listOf(CartStickerUI(labels?.inShowCase.orEmpty(), "#F4F4F4", "#F6666F"))
                        } else {
                            emptyList()
                        }
                    ) +
                    (
                        if (hasGifts) {
                            listOf(CartStickerUI(labels?.plusGift.orEmpty(), "#ffc107", "#212427"))
                        } else {
                            emptyList()
                        }
                    ) +
                    (
                        if (hasSets) {
                            listOf(CartStickerUI(labels?.plusSet.orEmpty(), "#F4F4F4", "#0E4269"))
                        } else {
                            emptyList()
                        }
                    ) +
                    (
                        if (onlyPrepayment == true) {
                            listOf(CartStickerUI(labels?.loadOrCredit.orEmpty(), "#F4F4F4", "#F6666F"))
                        } else {
                            emptyList()
                        }
                    )
            ),
        packet,
        ProductCart.TechnoServiceAndInstallationHolder(
            count = allTechnoServices.size,
            content = technoServicesAndInstallments.toImmutableList(),
        ),
        complementaryList.map {
            // A null or unparsable analytics price becomes 0, while the old price stays null in
            // that case.
            ProductCart.Complementary(
                Sku(it.sku),
                it.title,
                it.analytics.price?.toIntOrNull().toIntOrZero(),
                it.analytics.oldPrice?.toIntOrNull(),
                it.type,
                it.analytics,
                it.images.toImmutableList(),
            )
        }.toImmutableList(),
        dates.firstOrNull { sku == it.sku }?.deliveryMinDate,
        dates.firstOrNull { sku == it.sku }?.pickupDate,
        isService == true || type == "digital" || type == "guaranty",
        this,
        { _ ->
            onClickCheckBox.invoke(itemId.orEmpty(), quantity.toIntOrZero(), isActive != true)
        },
        {
            // The checkbox closure above sends the negated isActive, so null becomes true. Add and
            // remove send isActive as it is, with null as false.
            onClickAdd.invoke(itemId.orEmpty(), quantity.toIntOrZero(), isActive ?: false)
        },
        {
            onClickRemove.invoke(itemId.orEmpty(), quantity.toIntOrZero(), isActive ?: false)
        },
        false,
        {
            // A null sku reaches the wishlist handler as an empty Sku.
            onClickAddToWishList.invoke(Sku(sku.orEmpty()))
        },
        isAvailable ?: false,
        if (MerchantType.fromCode(merchant?.code ?: "lanvotia") == MerchantType.AIRBA_FRESH) {
            MerchantType.AIRBA_FRESH
        } else {
            MerchantType.LANVOTIA
        },
        ProductsMeasurementUI(
            total = unitMeasurement?.minStep?.toDoubleOrNull() ?: 1.0,
            price = price.orEmpty(),
            measurement = unitMeasurement?.name.orEmpty(),
        ),
        dates.firstOrNull { it.sku == sku }?.hasExpressDelivery == true,
        isPreorderAllowed,
        isCompact,
        addedAt.orEmpty().parseIso8601Date(),
        tradeIn == true,
        tradeinAvailable == true,
        tradeInInfo,
        dates.firstOrNull { it.sku == sku }?.hasFastDelivery == true,
        null,
    )
}

/**
 * Builds the reduced card for an item that can no longer be bought. The id falls back to sku when
 * itemId is null. The image is taken from image, then the first of images, then an empty path. The
 * checkbox is offered only when inCart is true, and a null wishlist flag counts as not in the
 * wishlist.
 */
fun ProductCC.toUnavailableCart(
    lanvotiaURLS: LanvotiaUrls,
    inCart: Boolean,
    onClickAddWishList: (Sku) -> Unit,
) = ProductCart.UnavailableCart(
    id = itemId ?: sku.orEmpty(),
    sku = sku.orEmpty(),
    image =
        lanvotiaURLS.buildImageUrl(
            image ?: images?.firstOrNull().orEmpty(),
            ImageSize.X800,
        ),
    title = title.orEmpty(),
    type = type ?: "",
    isCheckBoxAvailable = inCart,
    isInWishlist = isInWishList ?: false,
    onClickWishList = {
        onClickAddWishList.invoke(Sku(sku.orEmpty()))
    },
)
