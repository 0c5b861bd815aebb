package installmentdocument

import android.webkit.WebViewClient
import kz.lanvotia.mobile.screens.profile.elneDor.details.document.ElneDorDocumentWebViewFragment

/** The installment document page's client: the document's HTML loads in the page's own web view. */
class DocumentWebViewClient(private val fragment: ElneDorDocumentWebViewFragment) : WebViewClient()
