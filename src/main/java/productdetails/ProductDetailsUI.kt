/*
 * Holds the product fields that the details UI reads. Only `sku`, `title`, `price`, `oldPrice`,
 * `image` and `stickers` must be passed. The other fields default to null or false.
 */
package productdetails

import androidx.compose.ui.text.AnnotatedString
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.domain.models.productdetails.Attributes
import kz.lanvotia.domain.models.productdetails.Brand
import kz.lanvotia.domain.models.productdetails.Color
import kz.lanvotia.domain.models.productdetails.Variants
import app.resources3.StickerUIModel as StickerUiModel

/**
 * `price`, `oldPrice` and `image` are nullable but have no default, so every caller must pass them
 * explicitly, even as null.
 */
data class ProductDetailsUI(
    val sku: String,
    val title: String,
    val model: String? = null,
    val type: String? = null,
    val brand: Brand? = null,
    val price: String?,
    val oldPrice: String?,
    val image: String?,
    val isAvailable: Boolean = false,
    val images: List<String>? = null,
    val attributes: List<Attributes>? = null,
    val reviews: Int? = null,
    val rating: Double? = null,
    val stickers: ImmutableList<StickerUiModel>,
    val variants: Variants? = null,
    val color : Color? = null,
    val isPreorder: Boolean = false,
    val isService  : Boolean = false,
    val cashbackLabel: AnnotatedString? = null,
    val categories: List<String>? = null,
    val categoriesRu: List<String>? = null,
)
