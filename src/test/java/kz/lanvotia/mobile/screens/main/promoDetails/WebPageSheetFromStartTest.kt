package kz.lanvotia.mobile.screens.main.promoDetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kz.lanvotia.superapp.base.chooseMedia.ChooseMediaFragment
import androidx.core.os.bundleOf
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The web page sheet (webViewBottomSheetFragment) in the running shop: opened the way its openers
 * open it (a "targetUrl" alone, as the product page does), a promotion's id shows the
 * promotion's page, found through the stand-in's promotions and the linker.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebPageSheetFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aPromotionsIdShowsItsPageInTheSheet() {
        val (activity, sheet) = kitchenSheet()
        MainPage.runUntil(what = "the promotion's page") { shadowOf(sheet.webView).lastLoadedUrl != null }
        assertTrue(sheet.requireDialog().isShowing)
        val page = Uri.parse(shadowOf(sheet.webView).lastLoadedUrl)
        assertEquals("/promo/kitchen", page.path)
        assertEquals("mobile-app", page.getQueryParameter("source"))
    }

    @Test
    fun thePagesFileInputOpensTheChoiceSheetWhoseFilesAsksTheSystemForAFile() {
        val (activity, sheet) = kitchenSheet()
        // the page's file input, as the WebView reports it
        shadowOf(sheet.webView).webChromeClient!!.onShowFileChooser(sheet.webView, {}, null)
        MainPage.runUntil(what = "the choice sheet") {
            MainPage.shop(activity)!!.childFragmentManager.fragments.any { it is ChooseMediaFragment && it.view != null }
        }
        assertEquals(R.id.nav_choose_media, MainPage.shop(activity)!!.navController.currentDestination?.id)
        tapChooseFiles(activity)
        MainPage.runUntil(what = "the system's file picker") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aPickerThatComesBackWithoutAFileAnswersThePagesFileInputWithNone() {
        val (activity, sheet) = kitchenSheet()
        val answers = mutableListOf<Array<Uri>?>()
        shadowOf(sheet.webView).webChromeClient!!.onShowFileChooser(sheet.webView, { answers.add(it) }, null)
        MainPage.runUntil(what = "the choice sheet") {
            MainPage.shop(activity)!!.childFragmentManager.fragments.any { it is ChooseMediaFragment && it.view != null }
        }
        tapChooseFiles(activity)
        MainPage.runUntil(what = "the system's file picker") { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // the picker reports success but hands back no file
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        MainPage.runUntil(what = "the page's file input answered") { answers.isNotEmpty() }
        assertEquals(listOf<Array<Uri>?>(null), answers)
    }

    /** From the start, the sheet opened on the kitchen promotion's id; answers the activity and the sheet. */
    private fun kitchenSheet(): Pair<android.app.Activity, WebViewBottomSheetFragment> {
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.shop(activity)!!.navController.navigate(R.id.webViewBottomSheetFragment, bundleOf("targetUrl" to "p-kitchen"))
        MainPage.runUntil(what = "the sheet") { sheet(activity) != null }
        return activity to sheet(activity)!!
    }

    /** Taps the choice sheet's "choose files". */
    private fun tapChooseFiles(activity: android.app.Activity) {
        val chooser = MainPage.shop(activity)!!.childFragmentManager.fragments.filterIsInstance<ChooseMediaFragment>().single()
        val root = ((chooser.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        var node: SemanticsNode? = all(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Выбрать файлы" } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!()
    }

    private fun sheet(activity: android.app.Activity) =
        MainPage.shop(activity)!!.childFragmentManager.fragments.filterIsInstance<WebViewBottomSheetFragment>().firstOrNull()
}
