/*
 * Wraps an int and, on each element() call, builds a ProductPLP from fixed literals in which the
 * int becomes the sku. Because the sample is only a GroupProvider, callers reach the product
 * through element().
 */
package app.ui.components

import androidx.compose.ui.text.buildAnnotatedString
import kotlinx.collections.immutable.persistentListOf

// Item filled with fixed placeholder values; only the sku comes from the number
class ProductPlpSample(val number: Int) : GroupProvider {
    /**
     * Each call constructs a new object, so later changes to its cart or wish-list flags do not
     * carry over to the next call. For number 7 the sku is "7". adapterId is not passed and
     * defaults to the sku, so the label is also "7". Parameters with defaults, such as
     * isRatingVisible, shortVersion and image, keep their default values.
     */
    override fun element(): ProductPLP = ProductPLP(
        isInCart = false,
        isInWishList = false,
        price = "120 000",
        oldPrice = "118 000",
        sku = "$number",
        images = persistentListOf("asdasd"),
        type = "asdfasdfasdfasdfasdf",
        isService = false,
        hasGift = false,
        hasSet = false,
        showcase = false,
        isPreorder = false,
        preorderQuantity = 0,
        quantityMeasurement = "1 шт",
        title = "asdasdasd",
        rating = "12 asdasd",
        reesBlockId = "asdasd",
        reesBlockTitle = "asdasd",
        stickers = persistentListOf(
            StickerPlp(
                title = "asdasd",
                backgroundColor = "#ffffff",
                textColor = "#000000",
            )
        ),
        customStickers = persistentListOf(),
        loanPayment = DurationPaymentPLP(months = 12, monthlyAmount = 0.99, type = "asdasd"),
        brand = "abubos",
        categories = persistentListOf(),
        reviewsCount = 0,
        bonusAmount = buildAnnotatedString { },
        reviewsField = "asdfasdf",
        creditField = buildAnnotatedString { },
        deliveryDate = buildAnnotatedString { },
        pickUpDate = buildAnnotatedString { },
        showCaseTitle = "",
        isRees = false,
        response = null,
        hasExpressDelivery = false,
        hasFastDelivery = false,
        fastDeliveryDateInfo = "",
    )
}
