/*
 * Fills one review row from a FeedbackAdapterItem: the author's first name, like and dislike
 * counts, date, colour and up to two variant attributes as two-tone labels, pros, cons, comment,
 * rating and the user's own reaction. Each call sets or hides every view it touches, so a reused
 * binding shows nothing from an earlier item. Each two-tone label appends text inside setSpan's
 * end argument, so each span covers exactly the text just added.
 */
package app.feedback.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterItem
import app.binding.ReviewItemBinding
import app.color.formatColorName
import app.text.SpannableTextFormatter

fun bindItem(
    item: FeedbackAdapterItem,
    binding: ReviewItemBinding,
) {
    // Cleared first so that an empty author name leaves the field blank instead of showing an
    // earlier value.
    binding.commentAuthor.text = ""
    if (item.commentAuthor.isNotEmpty()) {
        // Only the first space-separated word is shown, so "Anna Petrova" is displayed as "Anna".
        item.commentAuthor.split(" ").let {
            if (it.isNotEmpty()) {
                binding.commentAuthor.text = it[0]
            }
        }
    }
    val resources = binding.root.context.resources
    // Counts that are not a positive number are shown as blank
    binding.likeCount.text = item.commentLikeCount.let {
        // For example, "3" shows 3, while "0", "-2" or "abc" (toIntOrNull gives null, read as 0)
        // show a single space.
        it.takeIf {
            (it.toIntOrNull() ?: 0) > 0
        } ?: " "
    }
    // The same positive-number rule applies to dislikes.
    binding.dislikeCount.text = item.commentDislikeCount.let {
        it.takeIf {
            (it.toIntOrNull() ?: 0) > 0
        } ?: " "
    }
    binding.commentDate.text = item.createdAt
    // Both are null when the product has no variants, and the colour and attribute rows are then
    // hidden.
    val colors = item.product.variants?.colors
    val attributes = item.product.variants?.attributes

    binding.variantsColorValue.apply {
        if (!colors.isNullOrEmpty()) {
            val stringBuilder = SpannableStringBuilder()
            // Kotlin evaluates the start argument (the current length) before the append inside
            // the end argument runs, so the grey_30 span covers exactly the color_colon label.
            stringBuilder.setSpan(
                ForegroundColorSpan(context.getColor(R.color.pds_grey_30)),
                stringBuilder.length,
                stringBuilder.append(context.getString(R.string.color_colon)).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            // The space falls outside both spans, because INCLUSIVE_EXCLUSIVE does not stretch a
            // span over text inserted at its end.
            stringBuilder.append(" ")
            // Only the first colour's title is shown, after formatColorName. A null title appends
            // nothing and leaves an empty grey_65 span.
            stringBuilder.setSpan(
                ForegroundColorSpan(context.getColor(R.color.pds_grey_65)),
                stringBuilder.length,
                stringBuilder.append(colors.firstOrNull()?.color?.title?.formatColorName().orEmpty()).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            this.text = stringBuilder
            this.isVisible = true
        } else {
            isVisible = false
        }
    }
    // Attribute rows reverse the label pattern: the attribute title gets grey_30, then ": ", then
    // the first value's valueRu in grey_65.
    binding.firstAttributeValue.apply {
        if (!attributes.isNullOrEmpty()) {
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.setSpan(
            ForegroundColorSpan(context.getColor(R.color.pds_grey_30)),
            stringBuilder.length,
            stringBuilder.append(attributes[0].attribute?.title.orEmpty()).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
            stringBuilder.append(": ")
        stringBuilder.setSpan(
            ForegroundColorSpan(context.getColor(R.color.pds_grey_65)),
            stringBuilder.length,
            stringBuilder.append(attributes[0].attribute?.values?.firstOrNull()?.valueRu.orEmpty()).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        this.text = stringBuilder
        this.isVisible = true

        // The second row is filled only here. Attributes after the second are never displayed.
        if (attributes.count() > 1) {
            binding.secondAttributeValue.apply {
                val stringBuilder = SpannableStringBuilder()
                stringBuilder.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.pds_grey_30)),
                    stringBuilder.length,
                    stringBuilder.append(attributes[1].attribute?.title.orEmpty()).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                stringBuilder.append(": ")
                stringBuilder.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.pds_grey_65)),
                    stringBuilder.length,
                    stringBuilder.append(attributes[1].attribute?.values?.firstOrNull()?.valueRu.orEmpty()).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                this.text = stringBuilder
                this.isVisible = true
            }
        } else {
            // Hidden explicitly so that a single-attribute item does not show a second row left
            // from an earlier item.
            binding.secondAttributeValue.isVisible = false
        }
    } else {
        isVisible = false
        // With no attributes, both attribute rows are hidden.
        binding.secondAttributeValue.isVisible = false
        }
    }

    // Visibility depends only on whether the raw text is empty. The formatted text below is set in
    // either case.
    if (item.advantages.length > 0) binding.advantages.isVisible = true
    else binding.advantages.isVisible = false

    if (item.disadvantages.length > 0) binding.disadvantages.isVisible = true
    else binding.disadvantages.isVisible = false

    // The formatter receives the raw pros length together with the full localized string. The
    // result is trimmed, while the comment text below is not.
    binding.advantages.text = SpannableTextFormatter.format(
        item.advantages.length,
        resources.getString(
            R.string.advantages_text,
            item.advantages,
        ),
    ).trim()

    binding.disadvantages.text = SpannableTextFormatter.format(
        item.disadvantages.length,
        resources.getString(
            R.string.disadvantages_text,
            item.disadvantages,
        ),
    ).trim()

    // The comment view is never hidden, even when the comment is empty.
    binding.comments.text = SpannableTextFormatter.format(
        item.comment.length,
        resources.getString(
            R.string.review_comment_text,
            item.comment,
        ),
    )

    binding.ratingBar.rating = item.rating

    // Alpha 0 keeps both icons in the layout but invisible. Any reaction other than "LIKE" or
    // "DISLIKE" hides both.
    when (item.reaction) {
        "LIKE" -> {
            binding.reactionLikeIcon.alpha = 1.0f
            binding.dislikeReactionIcon.alpha = 0f
        }

        "DISLIKE" -> {
            binding.reactionLikeIcon.alpha = 0f
            binding.dislikeReactionIcon.alpha = 1f
        }

        else -> {
            binding.reactionLikeIcon.alpha = 0f
            binding.dislikeReactionIcon.alpha = 0f
        }
    }
}
