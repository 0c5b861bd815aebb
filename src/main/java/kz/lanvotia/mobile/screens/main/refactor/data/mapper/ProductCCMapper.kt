/*
 * Maps a product domain record into the list item a product listing screen shows, giving every
 * nullable field a display default. The mapper builds formatted prices, full image URLs and
 * sticker items with a click callback. It also builds Compose annotated strings for bonuses,
 * credit, delivery, pickup and attributes, taking text and colors from the given Context's
 * resources. Delivery and pickup dates are parsed from timestamp strings and turned into day
 * labels by DeliveryHelpers. A small extension turns a pair of delivery-day bounds into a plural
 * string, and the mapper calls it for the delivery time.
 */
package kz.lanvotia.mobile.screens.main.refactor.data.mapper

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.delivery.DeliveryHelpers
import analytics3.NullableIntPair
import app.core.NavigationDefaults
import app.productdetails.FeatureFlags
import formatting.AmountFormatter
import formatting.PriceFormatter
import imageurls.ImageUrlBuilder
import immutablelists.toItemSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import app.format.DecimalText
import app.util.AppUtils
import app.ui.components.DurationPaymentPLP
import app.ui.components.ProductPlpItem
import app.ui.components.StickerPlp

/**
 * Needs a Context for every string, plural and color it resolves. isSimilar only switches the
 * bonus template. onStickerClick reaches regular stickers only, not custom ones. With no
 * imageUrlBuilder, formattedImageUrl is null.
 */
fun ProductCC.toProductPLP(
    context: Context,
    isSimilar: Boolean = false,
    pathFromReesBlock: String? = null,
    onStickerClick: ((StickerPlp) -> Unit)? = null,
    imageUrlBuilder: ImageUrlBuilder? = null,
): ProductPlpItem {
    // Keeps the raw nullable type for the image branch, because a local named type shadows the
    // property further down; a null type takes the non-service branch.
    val productType = type

    // This local shadows the price property, so the next check reads this.price to compare raw
    // values.
    val price = PriceFormatter.formatPrice(price, true)
    // The old price is shown only when it differs from the current one; equal values give an empty
    // string.
    val oldPrice = if (oldPrice != this.price) {
        PriceFormatter.formatPrice(oldPrice, true)
    } else {
        ""
    }

    // The host depends on NavigationDefaults.enabled, and every image URL below is appended to it.
    val baseImageUrl = result.HostUtils.local(
        if (NavigationDefaults.enabled)
            "https://api.shop.example/"
        else
            "https://bapi.shop.example/")
    // Service images use the path without a size segment; other types get 800/800, so path abc
    // becomes base + f3/api/v1/images/800/800/abc.jpg. Empty paths stay in the list as empty
    // strings, and a null list becomes an empty source.
    val image = (images?.map { imagePath ->
        when (productType) {
            "service" -> {
                // Only an empty path is rejected here, so a blank path still builds a URL, unlike
                // the isNullOrBlank check in the other branch.
                if (imagePath.isNotEmpty()) {
                    "${baseImageUrl}f3/api/v1/images/${imagePath}.jpg"
                } else {
                    ""
                }
            }

            else -> {
                if (!imagePath.isNullOrBlank()) {
                    "${baseImageUrl}f3/api/v1/images/800/800/${imagePath}.jpg"
                } else {
                    ""
                }
            }
        }

    } ?: emptyList()).toItemSource()

    // Nullable flags count as true only when exactly true; null means false.
    val isVisionService = isVisionService == true
    val isShowcaseTag = showcase == true
    // A null tag list means neither tag is present.
    val isProductAndGift = tags?.contains("product_and_gift") ?: false
    val isSetIsCheaper = tags?.contains("set_is_cheaper") ?: false

    // Each regular sticker gets a trailing lambda that forwards the tapped sticker; with a null
    // onStickerClick a tap does nothing.
    val stickers = (stickers?.map { stickerDto ->
        StickerPlp(
            title = stickerDto.title ?: "",
            backgroundColor = stickerDto.backgroundColor ?: "",
            textColor = stickerDto.textColor ?: "",
            description = stickerDto.description ?: ""
        ) { sticker ->
            onStickerClick?.invoke(sticker)
        }
    } ?: emptyList()).toItemSource()
    // Custom stickers carry the same text and colors but are built without a click handler.
    val customStickers = (customStickers?.map { stickerDto ->
        StickerPlp(
            title = stickerDto.title ?: "",
            description = stickerDto.description ?: "",
            backgroundColor = stickerDto.backgroundColor ?: "",
            textColor = stickerDto.textColor ?: "",
        )
    } ?: emptyList()).toItemSource()

    val reesBlockId = reesBlockId ?: ""
    // The caller's pathFromReesBlock is held under this name and passed back as pathFromReesBlock
    // in the result.
    val reesContentVersion = pathFromReesBlock ?: ""
    // From here type is the non-null local, and it is what productType receives in the result.
    val type = type ?: ""
    val sku = sku ?: ""
    val categories = (categories ?: emptyList()).toItemSource()

    val isInCart = isInCart == true
    val isInWishList = isInWishList == true
    val preOrderQuantity = preOrderQuantity ?: 0
    val isPreorder = isPreorder == true

    // Built even when longPaymentProduct is null; then every field gets null input and the type
    // becomes an empty string.
    val durationPayment = DurationPaymentPLP(
        type = longPaymentProduct?.type.orEmpty(),
        monthlyAmount = AppUtils.toDoubleOrZero(longPaymentProduct?.monthlyAmount),
        months = AppUtils.toIntOrZero(longPaymentProduct?.months)
    )

    val reviewCount = reviewsCount
    // Null or zero reviews show the no_review string; for 5 reviews, 5 selects the plural form and
    // also fills the placeholder.
    val reviewsText = when {
        reviewCount != null && reviewCount > 0 ->
            context.resources.getQuantityString(R.plurals.review_count, reviewCount, reviewCount)

        else ->
            context.getString(R.string.no_review)
    }

    // A null cashbackAmount leaves this text empty.
    val bonusesAnnotated = buildAnnotatedString {
        val amount = cashbackAmount
        if (amount != null) {
            val value = AmountFormatter.formatAmount(amount, null)

            // Similar products show "+ value" in the amount template; others use the up-to
            // template with the bare value.
            val fullText = if (isSimilar) {
                context.getString(
                    R.string.amount_of_bonuses,
                    "+ $value"
                )
            } else {
                context.getString(
                    R.string.up_to_amount_bonuses,
                    value
                )
            }

            append(fullText)

            // Styles the first occurrence of the formatted amount in the localized text, so in the
            // similar case the "+ " prefix stays unstyled.
            val start = fullText.indexOf("$value")
            val end = start + "$value".length
            addStyle(
                SpanStyle(
                    color = Color(ContextCompat.getColor(context, R.color.pds_blue_100)),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 12.sp
                ), start, end
            )
        }
    }

    // Missing credit terms give grey not-available text; otherwise the payment template is filled
    // with the amount and month count and stays unstyled.
    val creditAnnotated = buildAnnotatedString {
        val terms = creditTerms
        if (terms == null) {
            val styleIndex = pushStyle(
                SpanStyle(
                    color = Color(ContextCompat.getColor(context, R.color.pds_grey_30)),
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp
                )
            )
            // The finally pops the pushed style even if getString throws, keeping the builder's
            // style stack balanced.
            try {
                val fullText = context.getString(R.string.credit_not_available)
                append(fullText)
            } finally {
                pop(styleIndex)
            }
        } else {
            val fullText = context.getString(
                R.string.credit_payment_template,
                AmountFormatter.formatDouble(
                    amount = terms.amount?.toDouble()
                ), creditTerms?.monthNum
            )
            append(fullText)
        }
    }

    // Read once so the delivery and pickup builders and the result flags share the same value.
    val deliveryInfoData = deliveryInfo

    val deliveryAnnotated = buildAnnotatedString {
        // Null or empty dates show delivery-not-available; a parsed date outside 1970 shows the
        // delivery word, a space and the day label.
        val deliveryText = deliveryInfoData?.deliveryMinDate
        if (!deliveryText.isNullOrEmpty()) {
            // A date that cannot be parsed leaves the text empty
            val parsed = runCatching {
                deliveryText?.let {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(it)
                }
            }.getOrNull() ?: return@buildAnnotatedString
            val calendar = Calendar.getInstance().apply {
                time = parsed
            }
            // A date in 1970 stands for a missing date
            val isYear1970 = calendar.get(Calendar.YEAR) == 1970

            if (isYear1970) {
                append(context.getString(R.string.delivery_not_available))
            } else {
                val dayLabel = DeliveryHelpers.getDayLabel(
                    entry = with(DeliveryHelpers) { parsed.toDayLabelModel() },
                    context = context
                )
                // A null day label leaves the delivery text empty.
                dayLabel?.let { dayLabel ->
                    append(context.getString(R.string.delivery))
                    append(" ")
                    append(dayLabel)
                }
            }
        } else {
            // Only the missing-date case reaches here; an unparsable date instead ends the builder
            // early with empty text.
            append(context.getString(R.string.delivery_not_available))
        }
    }

    val pickupAnnotated = buildAnnotatedString {
        // Follows the same rules as the delivery text, using the pickup date and pickup strings.
        val pickupDate = deliveryInfoData?.pickupDate

        if (!pickupDate.isNullOrEmpty()) {
            // A date that cannot be parsed leaves the text empty
            val parsed = runCatching {
                pickupDate?.let {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(it)
                }
            }.getOrNull() ?: return@buildAnnotatedString

            val calendar = Calendar.getInstance().apply {
                time = parsed
            }
            // A date in 1970 stands for a missing date
            val isYear1970 = calendar.get(Calendar.YEAR) == 1970


            if (isYear1970) {
                append(context.getString(R.string.pick_up_unavailable))
            } else {
                val dayLabel = DeliveryHelpers.getDayLabel(
                    entry = with(DeliveryHelpers) { parsed.toDayLabelModel() },
                    context = context
                )

                // A null day label leaves the pickup text empty.
                dayLabel?.let { dayLabel ->
                    append(context.getString(R.string.pickup))
                    append(" ")
                    append(dayLabel)
                }
            }
        } else {
            append(context.getString(R.string.pick_up_unavailable))
        }
    }

    val attributesAnnotated = buildAnnotatedString {
        // Uses at most the first three attributes, each as a "title: value" line ending in a
        // newline, the last one included.
        val attributes = shortDescription.orEmpty()
        attributes.take(3).forEach { attribute ->
            if (FeatureFlags.isEco2835Enabled) {
                withStyle(
                    SpanStyle(
                        color = Color(ContextCompat.getColor(context, R.color.pds_grey_65))
                    )
                ) {
                    append("${attribute.title}: ")
                }
            } else {
                append("${attribute.title}: ")
            }

            withStyle(
                SpanStyle(
                    color = Color(ContextCompat.getColor(context, R.color.pds_blue_120)),
                    fontWeight = if (FeatureFlags.isEco2835Enabled) FontWeight.Normal else FontWeight.Medium
                )
            ) {
                // Shows only the first value's Russian text; a missing value list or text gives an
                // empty value.
                append(attribute.values?.firstOrNull()?.valueRu.orEmpty())
            }
            append('\n')
        }
    }

    return ProductPlpItem(
        isInCart = isInCart,
        isInWishList = isInWishList,
        price = price,
        oldPrice = oldPrice,
        sku = sku,
        images = image,
        productType = type,
        isVisionService = isVisionService,
        isProductAndGift = isProductAndGift,
        isSetIsCheaper = isSetIsCheaper,
        isShowcaseTag = isShowcaseTag,
        isPreorder = isPreorder,
        preOrderQuantity = preOrderQuantity,
        quantityAndUnitMeasurementProduct = unitMeasurement?.code?.toDoubleOrNull()
            ?.let { unitMeasurementValue ->
                val measurementValue = unitMeasurementValue * (quantity ?: 0)
                // Reached only when the unit code parses as a number: code 0.5 with quantity 4
                // gives 2.0, formatted by DecimalText and followed by the unit name, or by the
                // item string when the name is null or empty.
                val name = unitMeasurement?.name
                    ?.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.item)

                "${measurementValue.DecimalText()} $name"
            } ?: run {
            // Used when the unit, its code or a numeric parse is missing: the raw quantity, 0 if
            // null, followed by the item string.
            val item = context.getString(R.string.item)
            "${quantity ?: 0} $item"
        },
        title = title ?: "",
        // The stored rating is scaled down by 20 for display
        rating = "%.1f".format(rating?.let { it / 20.0f } ?: 0f),
        reesBlockId = reesBlockId,
        pathFromReesBlock = reesContentVersion,
        stickers = stickers,
        customStickers = customStickers,
        durationPayment = durationPayment,
        brand = brand ?: "",
        categories = categories,
        reviewCount = reviewCount ?: 0,
        reviewsExists = reviewCount != null && reviewCount > 0,
        reviewsExistsText = reviewsText,
        bonusesAnnotated = bonusesAnnotated,
        creditAnnotated = creditAnnotated,
        deliveryAnnotated = deliveryAnnotated,
        attributesAnnotated = attributesAnnotated,
        pickupAnnotated = pickupAnnotated,
        showcaseTitle = context.getString(R.string.showcase),
        kaspiInstallmentInfo = kaspiInstallmentInfo,
        merchant = this@toProductPLP.merchant,
        isAvailable = isAvailable,
        formattedImageUrl = imageUrlBuilder?.buildImageUrl(mainImage ?: "", ImageSize.X800),
        productCC = this,
        hasExpressDelivery = deliveryInfoData?.hasExpressDelivery == true,
        hasFastDelivery = deliveryInfoData?.hasFastDelivery == true,
        deliveryTime = deliveryInfoData?.deliveryTime?.let {
            // A null deliveryTime leaves the result's deliveryTime null; otherwise its day bounds
            // are formatted by formatDeliveryDays.
            NullableIntPair(
                it.minDays,
                it.maxDays
            ).formatDeliveryDays(
                context = context
            )
        }
    )
}

/**
 * Gives null unless both bounds are present. Otherwise it writes the first component, a dash, then
 * the plural string whose form and number both come from the second component.
 */
fun NullableIntPair.formatDeliveryDays(
    context: Context,
): String? = if (first != null && second != null) {
    val (aDays, bDays) = this
    "$aDays - ${
        context.resources.getQuantityString(
            R.plurals.fast_delivery_days,
            bDays ?: 0,
            bDays ?: 0
        )
    }"
} else {
    // A missing lower or upper bound yields no text at all.
    null
}
