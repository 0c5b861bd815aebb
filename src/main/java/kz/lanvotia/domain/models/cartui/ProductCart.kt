/*
 * Holds everything one cart line needs for display and interaction: item data, price strings,
 * selection and count, callbacks for checkbox, add, remove and wishlist taps, and nested models
 * for services, gifts, complementary and unavailable items. At construction it derives read-only
 * properties from its inputs: an optional BlackService built from the packets, a flag from the
 * services, and gift lists split from GiftAndSetHolder by isSet. Companion objects supply fixed
 * sample instances with empty callbacks and current or next-day dates. The derived properties live
 * in the class body, so copy reruns the primary constructor and recomputes them from the new
 * arguments.
 */
package kz.lanvotia.domain.models.cartui

import cart.AppModule
import ui.cart.CartStickerUI
import app.date.getCurrentDate
import app.date.getTomorrowDate
import util.toIntOrZero
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.util.Date
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.domain.models.technoservice.TechnoCategory
import network.NetworkConfig
import valuetypes.Sku

/**
 * Callback lambdas are constructor properties, so equals and hashCode compare them by instance,
 * and two items that differ only in freshly created lambdas are unequal. Body properties such as
 * gifts take no part in equals or copy.
 */
data class ProductCart(
    val id: String,
    val sku: String,
    val isGiftCard: Boolean,
    val categories: List<String>,
    val title: String,
    val price: String,
    val oldPrice: String,
    val isSelected: Boolean,
    val count: Int,
    val bonus: String,
    val isAuth: Boolean,
    val image: String,
    val hasServices: Boolean,
    val prePayment: Boolean,
    val services: List<CartServicesUI>,
    val giftAndSets: GiftAndSetHolder,
    val stickers: List<CartStickerUI>,
    val packets: List<Packet>,
    val servicesAndInstallationHolder: TechnoServiceAndInstallationHolder,
    val complementaryProducts: ImmutableList<Complementary>,
    val deliveryDate: Date?,
    val pickupDate: Date?,
    val isService: Boolean,
    val cartProduct: ProductCC,
    val onClickCheckBox: ((Boolean) -> Unit),
    val onClickAdd: () -> Unit,
    val onClickRemove: () -> Unit,
    val isInWishlist: Boolean,
    val onClickWishList: () -> Unit,
    val isAvailable: Boolean,
    val merchantType: MerchantType,
    val unitMeasurementUI: AppModule,
    val hasExpressDelivery: Boolean,
    val isExpressAvailableForActiveProducts: Boolean,
    val hasPromotionsEsdKit: Boolean,
    val addedAt: Date,
    val tradeIn: Boolean,
    val tradeinAvailable: Boolean,
    val tradeInInfo: TradeInInfo?,
    val hasFastDelivery: Boolean,
    val fastDeliveryDates: NetworkConfig?
) {

    /**
     * Picks only the first packet whose isBlackStatus is exactly true, so a null status counts as
     * no match. Missing title, sku and type become empty strings, and price texts go through
     * toIntOrZero. The result is null when nothing matches, including when packets is empty.
     */
    val blackService: BlackService? =
        packets.firstOrNull { it.isBlackStatus == true }?.let {
            BlackService(
                title = it.title.orEmpty(),
                price = it.price.toIntOrZero(),
                oldPrice = it.oldPrice.toIntOrZero(),
                sku = Sku(it.sku.orEmpty()),
                type = it.type.orEmpty()
            )
        }

    /**
     * True when at least one service has isBlackService set and false for an empty list. It reads
     * services, not packets, so it can disagree with blackService.
     */
    val hasSelectedService = services.any { it.isBlackService }

    /**
     * Splits giftOrSetsList by isSet: entries with false land here and entries with true land in
     * selectedGifts, so each entry lands in exactly one, and allGifts keeps them all in their
     * original order. Example: [A set, B not set, C set] gives gifts [B] and selectedGifts [A, C].
     */
    val gifts : ImmutableList<CartGiftOrSetUI> =
        giftAndSets.giftOrSetsList.filter { !it.isSet }.toImmutableList()

    val selectedGifts : ImmutableList<CartGiftOrSetUI> =
        giftAndSets.giftOrSetsList.filter { it.isSet }.toImmutableList()

    val allGifts : ImmutableList<CartGiftOrSetUI> =
        giftAndSets.giftOrSetsList.toImmutableList()

    /**
     * Both flags are copied from the holder once, at construction.
     */
    val canAddGifts: Boolean = giftAndSets.canAddGifts
    val canAddSets: Boolean = giftAndSets.canAddSets

    /**
     * count is stored on its own and is not derived from content.size; DUMMY pairs a count of 3
     * with a two-entry list.
     */
    data class TechnoServiceAndInstallationHolder(
        val count: Int,
        val content: ImmutableList<TechnoServiceAndInstallation>
    )

    data class TechnoServiceAndInstallation(
        val sku: Sku,
        val category: TechnoCategory,
        val title: String,
        val oldPrice: Int?,
        val price: Int,
        val type: String,
        val analytics: ProductCC,
    ) {
        /**
         * DEFAULTS is a list, not a single object, with an empty sku and type and a newly built
         * ProductCC for analytics.
         */
        public companion object {
            // Both entries are the same instance
            val DEFAULTS =
                TechnoServiceAndInstallation(
                    sku = Sku(""),
                    category = TechnoCategory.TECHNOSERVICE,
                    title = "TechnoServiceAndInstallation",
                    oldPrice = 50_000,
                    price = 10_000,
                    type = "",
                    analytics = ProductCC()
                ).let { listOf(it, it) }
        }
    }

    /**
     * All fields are non-null, which is why the packet mapping above falls back with orEmpty and
     * toIntOrZero instead of passing nulls through.
     */
    data class BlackService(
        val title: String,
        val oldPrice: Int,
        val price: Int,
        val sku: Sku,
        val type: String,
    ) {
        companion object {
            val DEFAULT =
                BlackService(
                    title = "BlackService",
                    oldPrice = 50_000,
                    price = 10_000,
                    sku = Sku(""),
                    type = "",
                )
        }
    }

    /**
     * Unlike BlackService, oldPrice may be null here, and images is an immutable list.
     */
    data class Complementary(
        val sku: Sku,
        val title: String,
        val price: Int,
        val oldPrice: Int?,
        val type: String,
        val analytics: ProductCC,
        val images: ImmutableList<String>
    ) {
        public companion object {
            /**
             * Reuses Sku.DEFAULT and ProductCC.EMPTY and an empty immutable image list instead of
             * building new values.
             */
            public val DEFAULT =
                Complementary(
                    sku = Sku.DEFAULT,
                    title = "Alex's Title for Complementary",
                    price = 20000,
                    oldPrice = 30000,
                    type = "",
                    analytics = ProductCC.EMPTY,
                    images = emptyList<String>().toImmutableList(),
                )
        }
    }


    /**
     * Carries only identity, image, title, type, checkbox availability and wishlist state with its
     * callback; it has no price, count or services.
     */
    data class UnavailableCart(
        val id: String,
        val sku: String,
        val image: String,
        val title: String,
        val type: String,
        val isCheckBoxAvailable: Boolean,
        val isInWishlist: Boolean,
        val onClickWishList: () -> Unit
    ) {
        public companion object {
            val PLACEHOLDER =
                UnavailableCart(
                    id = "",
                    sku = "",
                    image = "",
                    title = "UnavailableCart",
                    isCheckBoxAvailable = true,
                    type = "type",
                    isInWishlist = true,
                    onClickWishList = {}
                )

            /**
             * Holds the same PLACEHOLDER instance twice, so both entries share one id and sku.
             */
            val PLACEHOLDERS = listOf(PLACEHOLDER, PLACEHOLDER)
        }
    }

    data class GiftAndSetHolder(
        val canAddGifts : Boolean,
        val canAddSets : Boolean,
        val giftOrSetsList : List<CartGiftOrSetUI>
    ){
        companion object{
            /**
             * Has no entries but both add flags are true, so a ProductCart built from it gets
             * empty gift lists while canAddGifts and canAddSets stay true.
             */
            val EMPTY = GiftAndSetHolder(
                giftOrSetsList = listOf(),
                canAddGifts = true,
                canAddSets = true,
            )
        }
    }

    public companion object {
        /**
         * The dates are read from getCurrentDate and getTomorrowDate once, when the companion is
         * first initialized, and stay fixed afterward. packets is empty, so blackService is null,
         * and hasSelectedService depends only on the isBlackService of the single
         * CartServicesUI.Empty entry.
         */
        public val DUMMY =
            ProductCart(
                id = "",
                sku = "",
                isGiftCard = true,
                categories = listOf(),
                title = "CartNewUI",
                price = "20000",
                oldPrice = "1200",
                isSelected = true,
                count = 2,
                bonus = "1233",
                isAuth = true,
                image = "",
                hasServices = true,
                prePayment = true,
                services = listOf(CartServicesUI.Empty),
                giftAndSets = GiftAndSetHolder.EMPTY,
                stickers = CartStickerUI.STICKERS,
                packets = listOf(),
                servicesAndInstallationHolder =
                    TechnoServiceAndInstallationHolder(
                        count = 3,
                        content = TechnoServiceAndInstallation.DEFAULTS.toImmutableList()
                    ),
                complementaryProducts = emptyList<Complementary>().toImmutableList(),
                deliveryDate = getCurrentDate(),
                pickupDate = getTomorrowDate(),
                isService = false,
                cartProduct =
                    ProductCC(),
                onClickCheckBox = {},
                onClickAdd = {},
                onClickRemove = {},
                isInWishlist = true,
                onClickWishList = {},
                isAvailable = true,
                merchantType = MerchantType.LANVOTIA,
                unitMeasurementUI = AppModule(0.0, "23", "measurement"),
                hasExpressDelivery = true,
                isExpressAvailableForActiveProducts = true,
                hasPromotionsEsdKit = true,
                addedAt = getCurrentDate(),
                tradeIn = true,
                tradeinAvailable = true,
                tradeInInfo = TradeInInfo(
                    "",
                    "",
                    "",
                    "",
                    model = "AirPods (Gen2) Wireless Charge White (MRXJ2)",
                    price = "100 000 T",
                    grade = "Q"),
                hasFastDelivery = false,
                fastDeliveryDates = null
            )
        /**
         * Two references to the one DUMMY, both with the same empty id and sku.
         */
        public val DUMMY_LIST = listOf(DUMMY, DUMMY)
    }
}
