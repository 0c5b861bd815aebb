/*
 * Holds the display data for one product list item, and serves both as its own group element and
 * as a labeled item keyed by its adapter id. Only the cart and wish-list flags are var, so those
 * two can change on the same instance without a copy. Several read-only properties forward to
 * constructor fields under other names.
 */
package app.ui.components

import app.common.Labeled
import androidx.compose.ui.text.AnnotatedString
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.domain.models.products.KaspiInstallmentInfo
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.ProductCC

/**
 * adapterId defaults to the sku because a default argument may read earlier parameters, so two
 * items with equal sku values get equal labels unless adapterId is passed. Since isInCart and
 * isInWishList are constructor properties of a data class, changing either one also changes equals
 * and hashCode.
 */
data class ProductPLP(
    var isInCart: Boolean,
    var isInWishList: Boolean,
    val price: String,
    val oldPrice: String?,
    val sku: String,
    val images: ImmutableList<String>,
    val type: String,
    val isService: Boolean,
    val hasGift: Boolean,
    val hasSet: Boolean,
    val showcase: Boolean,
    val isPreorder: Boolean,
    val preorderQuantity: Int,
    val quantityMeasurement: String,
    val title: String,
    val rating: String,
    val reesBlockId: String,
    val reesBlockTitle: String,
    val stickers: ImmutableList<StickerPlp>,
    val customStickers: ImmutableList<StickerPlp>,
    val loanPayment: DurationPaymentPLP?,
    val brand: String,
    val categories: ImmutableList<String>,
    val reviewsCount: Int,
    val isRatingVisible: Boolean = true,

    val bonusAmount: AnnotatedString?,
    val reviewsField: String? = null,
    val creditField: AnnotatedString?,
    val deliveryDate: AnnotatedString? = null,
    val pickUpDate: AnnotatedString? = null,
    val shortDescription: AnnotatedString? = null,
    val showCaseTitle: String,
    val kaspiInstallmentInfo: KaspiInstallmentInfo? = null,
    val merchantProduct: MerchantProduct? = null,
    val isAvailable: Boolean? = null,
    val image: String? = null,
    val isRees: Boolean,
    val response: ProductCC?,
    val adapterId: String = sku,
    val hasExpressDelivery: Boolean,
    val shortVersion: Boolean = true,
    val hasFastDelivery: Boolean,
    val fastDeliveryDateInfo: String?,
) : GroupProvider,
    Labeled {

    // The label is the adapter id, which is the sku unless the caller set adapterId.
    override val label: String
        get() = adapterId

    /** The units and their measure, as the Airba card's cart row shows them. */
    val quantity: String
        get() = quantityMeasurement

    val name: String
        get() = title

    val isFavorite: Boolean
        get() = isInWishList

    val isGift: Boolean
        get() = hasGift

    val isSet: Boolean
        get() = hasSet

    // Forwards to response, so it is null whenever no ProductCC was supplied.
    val productCC: ProductCC?
        get() = response

    // A blank rating, such as "" or "  ", counts as no rating; isRatingVisible is not consulted
    // here.
    val hasRating: Boolean
        get() = rating.isNotBlank()

    // Returns the same instance, so an item needs no wrapper to act as a group provider.
    override fun element(): ProductPLP = this
}
