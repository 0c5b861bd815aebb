/*
 * Maps review API models into feedback UI items. toFeedbackState builds the summary by passing
 * each review through toAdapterItem, which uses toProductInfo for the product block, and derives
 * star percentages with percentOf. groupByStatus reuses toProductInfo to split reviews by status.
 * Media URLs join a base URL, a fixed API path, the size path and the media id.
 */
package app.feedback.adapter

import images.ImageLoader
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.models.productdetails.Variants
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import kz.lanvotia.mobile.domain.model.Media
import kz.lanvotia.mobile.domain.model.Review
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterItem
import kz.lanvotia.ui.utils.extensions.formatDayMonthYear
import kz.lanvotia.ui.utils.extensions.readableDayMonthYearFormatter
import app.core.NavigationDefaults
import result.ApiResult

/**
 * Returns part as a whole percentage of total, truncated: part 3 of total 7 gives 42.857, which
 * becomes 42. A null or zero on either side returns 0, so total is never used as a divisor when it
 * is zero.
 */
fun percentOf(part: Int?, total: Int?): Int {
    if (total == null || part == null || total == 0 || part == 0) return 0

    return ((part.toFloat() / total.toFloat()) * 100).toInt()
}

fun toAdapterItem(review: Review, variants: Variants?, baseUrl: String): FeedbackAdapterItem {
    val provider = readableDayMonthYearFormatter
    // Null review fields become empty strings and missing reaction counts become "0". The date
    // falls back to toString when the formatter yields null. Ratings are divided by 20, so 90
    // becomes 4.5. Only media of type "video" are kept, and one with a blank id still takes a slot
    // as an empty string.
    return FeedbackAdapterItem(
        id = review.id ?: "",
        orderId = review.orderId ?: "",
        commentAuthor = review.fullName ?: "",
        commentLikeCount = review.reactions?.likes?.toString() ?: "0",
        commentDislikeCount = review.reactions?.dislikes?.toString() ?: "0",
        reaction = review.reactions?.yourReaction ?: "",
        createdAt = review.createdAt?.let { date ->
            provider.value.get()?.format(date) ?: date.toString()
        } ?: "",
        advantages = review.advantages ?: "",
        disadvantages = review.disadvantages ?: "",
        comment = review.text ?: "",
        rating = (review.rating ?: 0f) / 20f,
        product = toProductInfo(variants, review),
        images = review.media?.imageUrls(ImageSize.DEFAULT, baseUrl) ?: emptyList(),
        videos = review.media?.filter { mediaModel -> mediaModel?.type == "video"
        }?.map { videoItem -> videoItem?.id.takeIf { id -> !id.isNullOrBlank() }?.let { id ->
                baseUrl + "f3/api/v1/videos/" + ImageSize.DEFAULT.getPath() + id }.orEmpty()
        } ?: emptyList(),
        smallImages = review.media?.imageUrls(ImageSize.X272, baseUrl) ?: emptyList()
    )
}

fun toProductInfo(variants: Variants?, review: Review): FeedbackProductItem {
    val formattedTime: String =  review.updatedAt?.formatDayMonthYear().orEmpty()
    val productSku = review.feedbackProduct?.sku ?: ""
    return FeedbackProductItem(
        id = review.id ?: "",
        title = review.feedbackProduct?.title ?: "",
        sku = review.feedbackProduct?.sku ?: "",
        type = review.feedbackProduct?.type ?: "",
        rating = (review.rating ?: 0f) / 20f,
        smallImages = productImageUrls(review.feedbackProduct?.images ?: emptyList(), ImageSize.X48),
        images = productImageUrls(review.feedbackProduct?.images ?: emptyList(), ImageSize.DEFAULT),
        updatedAt = formattedTime,
        variants = run {
            // Colors and attributes are narrowed to the review's own sku. Attributes are then
            // deduplicated by title, keeping the first, and capped at two, so titles Size, Size,
            // Color, Weight give Size, Color. With null variants both lists stay null.
            val filteredColors = variants?.colors?.filter { it.sku == productSku }
            val filteredAttributes = variants?.attributes
                ?.filter { it.sku == productSku }
                ?.distinctBy { it.attribute?.title }
                ?.take(2)
            Variants(
                colors = filteredColors,
                attributes = filteredAttributes
            )
        }
    )
}

/**
 * Null entries map to empty strings, so the result has the same length as the input; a null list
 * gives an empty one.
 */
fun productImageUrls(mediaModels: List<String?>?, size: ImageSize): List<String> {
    return mediaModels?.map { mediaModel ->
        mediaModel?.let { ImageLoader.buildUrl(it, size, NavigationDefaults.enabled) } ?: ""
    } ?: emptyList()
}

/**
 * Only media of type "image" are kept. A null or blank id maps to null and is then turned into an
 * empty string, so it stays in the list rather than being dropped.
 */
fun List<Media?>?.imageUrls(size: ImageSize, v2Path: String): List<String> {
    return this?.filter { it?.type == "image" }
        ?.map { it?.id.takeIf { id -> !id.isNullOrBlank() }?.let {
            v2Path + "f3/api/v1/images/" + size.getPath() + it
        } }?.mapNotNull {
            it.orEmpty()
        } ?: emptyList()
}

/**
 * Reviews keep their order within each list, and any status other than the three matched ones is
 * skipped. NEW reviews land in needFeedbackProducts. No variants are passed, so each item's
 * variants hold null lists.
 */
fun FeedbackResponse.groupByStatus(): FeedbackSections {
    val approved = mutableListOf<FeedbackProductItem>()
    val newFeedbacks = mutableListOf<FeedbackProductItem>()
    val onModeration = mutableListOf<FeedbackProductItem>()
    this.reviews?.forEach {
        when (it.status) {
            "APPROVED" -> approved.add(toProductInfo(null, it))
            "NEED_APPROVE" -> onModeration.add(toProductInfo(null, it))
            "NEW" -> newFeedbacks.add(toProductInfo(null, it))
        }
    }
    return FeedbackSections(
        approvedFeedbacks = approved,
        needFeedbackProducts = newFeedbacks,
        onModerationFeedbacks = onModeration
    )
}

// Only a successful response produces a state; every other result yields null.
fun toFeedbackState(
    variants: Variants?, feedbackResponse: ApiResult<FeedbackResponse>, baseUrl: String, positiveRate: Float?
): ApiResult.Success<FeedbackUi>? {
    // Assigned only inside the map lambda, so it keeps its initial null unless that lambda runs.
    var feedbackState: ApiResult.Success<FeedbackUi>? = null
    feedbackResponse.map { dto ->
        val rating = dto.rating?.ratingValue?.div(20f) ?: 0f
        val count = dto.count ?: 0
        val items: MutableList<FeedbackAdapterItem> = mutableListOf()
        dto.reviews?.forEach { review ->
            items.add(toAdapterItem(review, variants, baseUrl))
        }
        // Star percentages divide by the total review count, not by the sum of the star counts: 30
        // five-star reviews out of a count of 40 give 75. A null count makes every percentage 0.
        feedbackState = ApiResult.Success(
            FeedbackUi(
                count = count,
                rating = RatingSummary(
                    ratingTotal = rating,
                    countsByStar = RatingStars(
                        one = dto.rating?.starsOne ?: 0,
                        two = dto.rating?.starsTwo ?: 0,
                        three = dto.rating?.starsThree ?: 0,
                        four = dto.rating?.starsFour ?: 0,
                        five = dto.rating?.starsFive ?: 0,
                    ),
                    percentFive = percentOf(dto.rating?.starsFive, dto.count),
                    percentFour = percentOf(dto.rating?.starsFour, dto.count),
                    percentThree = percentOf(dto.rating?.starsThree, dto.count),
                    percentTwo = percentOf(dto.rating?.starsTwo, dto.count),
                    percentOne = percentOf(dto.rating?.starsOne, dto.count),
                ),
                review = items,
                positiveReviewsRate = positiveRate
            ),
            null
        )
    }
    return feedbackState
}
