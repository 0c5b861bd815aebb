package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewViewModel

/**
 * Watches a web page screen's view: each time the view starts, the model fetches the session's
 * token and the web view's headers afresh (its state becomes Loaded, which draws the page).
 */
class WebViewLifecycleObserver(private val model: WebViewViewModel) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        model.getCookiesAndHeaders()
    }
}
