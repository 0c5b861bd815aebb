/*
 * Lists the feedback filter titles, each constant carrying the string resource id of its label.
 */
package kz.lanvotia.mobile.screens.productDetails.feedback

import androidx.annotation.StringRes
import kz.lanvotia.mobile.R

enum class FeedbackType(@StringRes val resId: Int) {
    FEEDBACK_TITLE_ALL(R.string.all),
    FEEDBACK_TITLE_NEW(R.string.new_feedback_tab),
    FEEDBACK_TITLE_WITH_PHOTO(R.string.with_photo),
    FEEDBACK_TITLE_USEFUL(R.string.useful),
    FEEDBACK_TITLE_POSITIVE(R.string.positive),
    FEEDBACK_TITLE_NEGATIVE(R.string.negative)
}
