/*
 * Holds a SessionManager for the product web view screen and adds no behaviour.
 */
package kz.lanvotia.mobile.screens.productDetails.aboutProductWebView.viewmodel

import androidx.lifecycle.ViewModel
import kz.lanvotia.base.api.SessionManager

class AboutProductWebViewViewModel(
    val sessionManager: SessionManager
) : ViewModel() {
}
