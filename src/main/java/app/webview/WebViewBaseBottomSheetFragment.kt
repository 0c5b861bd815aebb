package app.webview

/** The web page sheet's base (WebViewBottomSheetFragment): the app's screen on a view binding, shown on its own as a dialog. */
typealias WebViewBaseBottomSheetFragment<VB> = core.FragmentInjector<VB>
