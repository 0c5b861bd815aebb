package pdpinfo

import kz.lanvotia.domain.models.products.Color
import kz.lanvotia.domain.models.products.Sticker

/** An item of the product page's top information block: its link, and the product it shows (what TopInformationProductAction adds). */
data class ProductSummary(
    val link: String,
    val count: Int? = null,
    val brandCode: String? = null,
    val brand: String? = null,
    val type: String? = null,
    val stickers: List<Sticker>? = null,
    val color: Color? = null,
    val price: String? = null,
    val isAvailable: Boolean = false,
)
