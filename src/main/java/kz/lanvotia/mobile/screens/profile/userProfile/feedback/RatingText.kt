package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import androidx.fragment.app.Fragment
import kz.lanvotia.mobile.R

/** The word the review form shows under its stars for [stars]; none for no stars. */
fun Fragment.getRatingText(stars: Int): String = when (stars) {
    1 -> getString(R.string.rating_text_1)
    2 -> getString(R.string.rating_text_2)
    3 -> getString(R.string.rating_text_3)
    4 -> getString(R.string.rating_text_4)
    5 -> getString(R.string.rating_text_5)
    else -> ""
}
