package kz.lanvotia.mobile.screens.checkout

import android.app.Activity
import android.widget.Toast

/** A short message of the checkout's screens to the user ([title] before it when given). */
object CheckoutMessages {
    fun show(activity: Activity, title: String?, message: String) {
        Toast.makeText(activity, listOfNotNull(title, message).joinToString("\n"), Toast.LENGTH_LONG).show()
    }
}
