/*
 * Turns a ProductUi into the ProductPlpItem shown as a product list card. The Context supplies the
 * localized instalment line and review label. Image names become host URLs, most other fields are
 * copied across, and the cart flag is written onto the product's own response object.
 */
package app.product.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.ui.components.DurationPaymentPLP
import app.ui.components.ProductPlpItem
import app.ui.components.StickerPlp
import config.AppConfig
import extensions.toDoubleOrZero
import extensions.toIntOrZero
import formatting.formatPrice
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kz.lanvotia.mobile.R

fun ProductUi.mapToCard(context: Context): ProductPlpItem {

    /* ---------- конвертация ProductUi → ProductPlpItem ---------- */

    val product = this
    val uiProduct  = product

    // Each image name becomes a URL on the production or test host, chosen by
    // AppConfig.isProduction. Services use the plain images path and drop only empty names. Other
    // products use the 800 by 800 path and turn null or blank names into empty strings. Rees
    // products pass the name through unchanged, even when it is blank. A dropped name becomes an
    // empty string, so the list keeps one entry per source image.
    val images = uiProduct.images.map { image ->
        when (uiProduct.type) {
            "service"  -> if (image.isNotEmpty()) result.HostUtils.local("${if (AppConfig.isProduction) "https://api.shop.example/" else "https://bapi.shop.example/"}f3/api/v1/images/${image}.jpg") else ""
            else -> if (uiProduct.isRees) image else if (!image.isNullOrBlank()) result.HostUtils.local("${if (AppConfig.isProduction) "https://api.shop.example/" else "https://bapi.shop.example/"}f3/api/v1/images/800/800/$image.jpg") else ""
        }
    }.toPersistentList()

    // An AnnotatedString lets the fallback text carry its own grey 12sp style, while the template
    // text stays unstyled.
    val creditPayment = buildAnnotatedString {
        val loanPayment: LoanPayment? = uiProduct.loanPayment

        if (loanPayment != null) {
            // есть условия рассрочки → строка по шаблону: сумма платежа и срок
            append(
                context.getString(
                    R.string.credit_payment_template,
                    loanPayment.monthlyAmount.toDouble().formatPrice(),
                    loanPayment.months
                )
            )
        } else {
            // рассрочка недоступна → заглушка серым цветом
            withStyle(
                SpanStyle(
                    color    = Color(ContextCompat.getColor(context, R.color.pds_grey_30)),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append(context.getString(R.string.credit_not_available))
            }
        }
    }



    // Some fields are fixed rather than read from the product: stock count 0, empty dealer stock,
    // favourite true, comparison false, and empty or null appliance promotion fields. isBadge and
    // isPromoImg both mirror hasPromotions. loanPayment is always a DurationPaymentPLP, even
    // without terms, with an empty type in that case. reviewsLabel passes the count as both the
    // plural quantity and the format argument, so 3 picks the form for 3, while 0 or less shows
    // the no-review text.
    return ProductPlpItem(
        isInCart       = product.isInCart,
        isInWishList   = product.isInWishList,
        price          = product.price,
        oldPrice       = product.oldPrice,
        sku            = product.sku,
        images         = images,
        type           = product.type,
        isService      = product.isService,
        isBadge        = product.hasPromotions,
        isPromoImg     = product.hasPromotions,
        isShowCase     = product.showcase,
        onlyOnPreOrder = product.isPreorder,
        stockCount     = 0,
        dealerStock    = "",
        title          = product.title,
        rating         = product.rating.toString(),
        reesBlockId    = uiProduct.reesBlockId,
        reesBlockTitle = uiProduct.response.reesBlockTitle ?: "",
        productAllStickers = product.stickers.map { sticker ->
            StickerPlp(
                title = sticker.title,
                backgroundColor = sticker.backgroundColor,
                textColor = sticker.textColor
            )
        }.toImmutableList(),
        productCustomStickers = product.customStickers.map { sticker ->
            StickerPlp(
                title = sticker.title,
                backgroundColor = sticker.backgroundColor,
                textColor = sticker.textColor
            )
        }.toImmutableList(),
        loanPayment    = product.loanPayment.let { payment ->
            DurationPaymentPLP(
                type =payment?.type ?: "",
                monthlyAmount = payment?.monthlyAmount.toDoubleOrZero(),
                months = payment?.months.toIntOrZero()
            )
        },
        brand          = product.brand,
        categories     = product.categories.toImmutableList(),
        reviewsCount   = product.reviewsCount,
        isFavorite     = true,
        promoLabel     = null,
        reviewsLabel   = if (uiProduct.reviewsCount > 0)
            context.resources.getQuantityString(
                R.plurals.review_count,
                uiProduct.reviewsCount, uiProduct.reviewsCount
            )
        else
            context.getString(R.string.no_review),
        infoCreditLabel   = creditPayment,
        appliancePromotionFaq = null,
        appliancePromotion = null,
        appliancePromotionDelivery = null,
        appliancePromotionSku = "",
        isReesWarranty = uiProduct.isRees,
        response =  uiProduct.response.apply {
            // apply returns the same response object after setting isInCart, so the product's
            // response changes in place and the card holds that same instance.
            this.isInCart = product.isInCart
        },
        isInComparison = false
    )
}
