package app.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

/** A review's labelled text ("Advantages: ..."): the label before the value in bold. */
object SpannableTextFormatter {
    /** [text] ends with a value of [valueLength] characters; what comes before it is the label. */
    fun format(valueLength: Int, text: String): Spannable = SpannableString(text).apply {
        val labelEnd = (text.length - valueLength).coerceIn(0, text.length)
        setSpan(StyleSpan(Typeface.BOLD), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
