/*
 * Clickable text span that opens the confidentiality page in a browser with a source query added.
 * It draws itself blue without an underline.
 */
package verification

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment

class ConfidentialityLinkSpan(
    val fragment: IdentificationCalculatorFragment,
) : ClickableSpan() {

    override fun onClick(textView: View) {
        val url = fragment.getString(R.string.url_confidentiality)
        // The query is appended with "?", so the string resource must not already contain a query.
        val finalUrl = "$url?source=mobile-app"

        // The constructor takes its argument as the action, and the next line replaces that action
        // with ACTION_VIEW.
        val intent = Intent(Intent.CATEGORY_APP_BROWSER)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(finalUrl)
        fragment.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // requireContext throws if the fragment is detached when the span is drawn.
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.blue)
    }
}
