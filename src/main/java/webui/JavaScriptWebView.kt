package webui

import android.content.Context
import android.webkit.WebView

/** The web view of the super app's pages, whose scripts call the screen's bridge. */
open class JavaScriptWebView(context: Context) : WebView(context)
