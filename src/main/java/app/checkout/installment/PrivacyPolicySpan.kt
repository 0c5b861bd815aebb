/*
 * A clickable span that opens the confidentiality page when tapped and draws its text in
 * R.color.blue without an underline.
 */
package app.checkout.installment

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment

class PrivacyPolicySpan(private val fragment: CheckoutElneDorCalculatorFragment) :
   ClickableSpan() {

   override fun onClick(widget: View) {
      // The source parameter is appended to the string resource exactly as it is.
      val url = fragment.getString(R.string.url_confidentiality) + "?source=mobile-app"

      // The string given to the constructor is the intent action, and the next step replaces it
      // with ACTION_VIEW.
      val intent = Intent("android.intent.category.APP_BROWSER")
      intent.action = Intent.ACTION_VIEW
      intent.data = Uri.parse(url)
      // startActivity throws ActivityNotFoundException when no app can view the URL.
      fragment.startActivity(intent)
   }

   override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.isUnderlineText = false
      ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.blue)
   }
}
