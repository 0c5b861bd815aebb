package kz.lanvotia.mobile.screens.profile.userProfile.profile

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di4.parts.Shop.runFramesUntil
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.screens.profile.orderHistory.CancelOrderFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderFragment
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Cancelling an order from its details, from the app's start: signed in on the profile tab, the
 * order history's order opens its details, whose cancel button asks in a dialog; its confirming
 * button has the stand-in cancel the order, and the reloaded details show it cancelled. The details
 * also list the order's status stages from its live status and follow it, show an arrived order's
 * pickup code, move a courier order's delivery to another day and slot, open a paid order's receipt
 * and a warranty's certificate, repeat a finished order, open a product row's page, and ask once
 * for the app's rating.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrderCancelFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun host(activity: Activity): Fragment? = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_super_app)!!.childFragmentManager.fragments.lastOrNull()

    private fun shop(activity: Activity): NavHostFragment? =
        host(activity)?.childFragmentManager?.findFragmentById(R.id.main_nav_host_fragment) as? NavHostFragment

    private fun views(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The sheet's Compose nodes, laid out first as a frame's draw would (Robolectric draws a window on frames only under native graphics). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val root = host(activity)?.view?.rootView ?: return emptyList()
        return views(root).filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun allTexts(activity: Activity): List<String> =
        (host(activity)?.view?.rootView?.let { root -> views(root).mapNotNull { (it as? android.widget.TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } } }
            ?: emptyList()) + texts(activity)

    private fun click(activity: Activity, text: String) {
        for (shown in nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) {
            var node: SemanticsNode? = shown
            while (node != null) {
                // the node's own click, or the one of a button beside it (the design's buttons lay their text over an empty button)
                (listOf(node) + node.children).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.let { it(); return }
                node = node.parent
            }
        }
        throw AssertionError("'$text' has no click")
    }

    private fun sentTo(phone: String) =
        JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")

    private fun type(activity: Activity, text: String) =
        nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    /** From the app's start to the profile page, signed in with the code the stand-in sent. */
    private fun signIn(phone: String): Activity {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        Start.runUntil(what = "the shop") { shop(activity)?.view?.isShown == true }
        host(activity)!!.requireView().findViewById<View>(R.id.unauthorizedFragment)!!.performClick()
        val signInText = activity.getString(R.string.imenia_login)
        Start.runUntil(what = "the sign-in screen") { signInText in texts(activity) }
        val before = sentTo(phone).length()
        type(activity, phone)
        click(activity, signInText)
        runFramesUntil(what = "the code sent to $phone") { sentTo(phone).length() == before + 1 }
        val codeSentTo = activity.getString(R.string.otp_code_sent_to)
        runFramesUntil(what = "the code sheet") { codeSentTo in texts(activity) }
        type(activity, sentTo(phone).getJSONObject(before).getString("code"))
        val orders = activity.getString(R.string.order_history)
        runFramesUntil(what = "the profile page") { orders in texts(activity) }
        return activity
    }

    private fun view(activity: Activity, id: Int): View? =
        host(activity)?.view?.rootView?.let { root -> views(root).firstOrNull { it.id == id } }

    /** From the profile page, the order history showing order [id]; its number as shown. */
    private fun openHistory(activity: Activity, id: String): String {
        click(activity, activity.getString(R.string.order_history))
        val number = activity.getString(R.string.order_is, id)
        runFramesUntil(what = "the order in the history") {
            shop(activity)!!.navController.currentDestination?.id == R.id.orderHistoryFragment && number in allTexts(activity)
        }
        return number
    }

    private fun openDetails(activity: Activity, id: String) {
        val number = openHistory(activity, id)
        var row: View = views(host(activity)!!.requireView().rootView).first { (it as? android.widget.TextView)?.text?.toString() == number }
        while (row.findViewById<View>(R.id.go_to_order_detail) == null) row = row.parent as View
        row.findViewById<View>(R.id.go_to_order_detail)!!.performClick()
    }

    private fun moveOn(id: String, status: String) {
        val c = URL(server.url + "_stub/orders/$id/status").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(JSONObject().put("status", status).toString().toByteArray()) }
        c.inputStream.readBytes()
    }

    private fun stages(activity: Activity): List<String> =
        (view(activity, R.id.rv_statuses) as? RecyclerView)?.let { list -> views(list).filter { it.id == R.id.tvStatusTitle } }
            ?.map { (it as android.widget.TextView).text.toString() }.orEmpty()

    @Test
    fun anOrdersDetailsShowItsStatusStagesAndFollowItsLiveStatus() {
        val activity = signIn("7011239912")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001")
        moveOn(id, "order_confirmed")
        openDetails(activity, id)

        // the live status (socket.io at the stand-in) lists the delivery's stages, the confirmed one current
        val all = listOf("Оформлен", "Подтверждён", "Собирается", "Передан в доставку", "Получен")
        runFramesUntil(what = "the order's stages") { stages(activity) == all }
        val list = view(activity, R.id.rv_statuses) as RecyclerView
        fun icon(row: Int) = list.getChildAt(row).findViewById<android.widget.ImageView>(R.id.statusIcon)!!
        assertEquals(R.drawable.ic_gray_check, org.robolectric.Shadows.shadowOf(icon(0).drawable).createdFromResId)
        assertFalse(icon(1).isShown)
        assertEquals(R.drawable.ic_not_ready, org.robolectric.Shadows.shadowOf(icon(2).drawable).createdFromResId)

        // the store moves the order on: the open details follow it
        moveOn(id, "order_picking")
        runFramesUntil(what = "the picking stage current") { stages(activity) == all && icon(2).visibility != View.VISIBLE }
        assertEquals(R.drawable.ic_gray_check, org.robolectric.Shadows.shadowOf(icon(1).drawable).createdFromResId)
    }

    @Test
    fun anArrivedOrdersDetailsShowItsPickupCodeWhoseShareSharesTheCodesPdf() {
        val activity = signIn("7011239913")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001")
        moveOn(id, "order_arrived")
        openDetails(activity, id)

        val share = activity.getString(R.string.share)
        runFramesUntil(what = "the order's pickup code") { share in texts(activity) }
        click(activity, share)

        // the stand-in's PDF of the order's code, kept in the app's files and handed to the share chooser (as from the order list)
        runFramesUntil(what = "the share chooser") { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity()?.action == android.content.Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val sent = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = sent.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!.toString()
        assertTrue(sent.action == android.content.Intent.ACTION_SEND && uri.startsWith("content://kz.lanvotia.mobile.fileprovider/files/pdf/"))
        val pdf = java.io.File(activity.filesDir, uri.substringAfter("/files/")).readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "(Order $id pickup code " in pdf)
    }

    @Test
    fun anOrdersDetailsCancelButtonConfirmedCancelsItAtTheStandInAndShowsItCancelled() {
        val activity = signIn("7011239911")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001")
        openDetails(activity, id)

        // a created order offers its cancelling
        runFramesUntil(what = "the details' cancel button") {
            shop(activity)!!.navController.currentDestination?.id == R.id.orderDetailFragment && view(activity, R.id.cancelOrderBt) != null
        }
        view(activity, R.id.cancelOrderBt)!!.performClick()
        val details = shop(activity)!!.childFragmentManager.primaryNavigationFragment!!
        runFramesUntil(what = "the cancel dialog") {
            (details.childFragmentManager.findFragmentByTag(CancelOrderFragment.TAG) as? CancelOrderFragment)?.view?.isShown == true
        }
        val dialog = details.childFragmentManager.findFragmentByTag(CancelOrderFragment.TAG) as CancelOrderFragment
        dialog.requireView().findViewById<View>(R.id.back)!!.performClick()

        // the reloaded order's status line, then the live status's own title (the stand-in's stage, ru or kk)
        val cancelled = listOf(activity.getString(R.string.order_status_cancelled), "Отменён", "Бас тартылды")
        runFramesUntil(what = "the order shown cancelled") {
            details.childFragmentManager.findFragmentByTag(CancelOrderFragment.TAG) == null &&
                allTexts(activity).any { text -> cancelled.any { text.startsWith(it) } } && view(activity, R.id.cancelOrderBt) == null
        }
        assertEquals("order_cancelled", user.order(id).getString("status"))
    }

    @Test
    fun anOrdersDetailsShowNoButtonWithoutALabel() {
        val activity = signIn("7011239950")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val id = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() }).placeOrder("100001")
        openDetails(activity, id)
        runFramesUntil(what = "the order's details") { view(activity, R.id.cancelOrderBt) != null && "Смартфон Apple iPhone 15 128GB Black" in allTexts(activity) }
        val buttons = views(host(activity)!!.requireView().rootView).filterIsInstance<android.widget.Button>()
        assertEquals(emptyList<String>(), buttons.filter { it.text.isBlank() }.map { activity.resources.getResourceEntryName(it.id) })
    }

    @Test
    fun anOrderHistorysRowShowsNoButtonWithoutALabel() {
        val activity = signIn("7011239951")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        openHistory(activity, StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() }).placeOrder("100001"))
        val buttons = views(host(activity)!!.requireView().rootView).filterIsInstance<android.widget.Button>()
        assertEquals(emptyList<String>(), buttons.filter { it.text.isBlank() }.map { activity.resources.getResourceEntryName(it.id) })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anOrderHistorysStatusReadsAgainstItsRow() {
        val activity = signIn("7011239952")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        openHistory(activity, StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() }).placeOrder("100001"))
        // the history's sheet and rows come to rest
        var frames = 0
        runFramesUntil(what = "the history at rest") { ++frames > 30 }
        val status = view(activity, R.id.tv_order_status) as android.widget.TextView
        val picture = Contrast.picture(activity.window, (host(activity) as DialogFragment).requireDialog().window!!)
        val contrast = Contrast.behind(picture, Contrast.box(status), Color(status.currentTextColor))
        assertTrue("'${status.text}' reads at $contrast", contrast >= 4.5f)
    }

    @Test
    fun aCourierOrdersChangeOfDateMovesItsDeliveryToThePickedDayAndSlotAtTheStandIn() {
        val activity = signIn("7011239914")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val day = LocalDate.now().plusDays(3)
        val id = user.placeOrder("100001", shipping = JSONObject().put("type", "COURIER_DELIVERY").put("shipping_time", "${day}T12:00:00.000Z"))
        openDetails(activity, id)

        // the details' delivery block offers the change (the stand-in allows it), which opens the day's slots
        val change = activity.getString(R.string.change)
        runFramesUntil(what = "the delivery's change button") { change in texts(activity) }
        // its day written as the page's other dates are (the status line's), not the store's raw time
        assertTrue(texts(activity).toString(), "$day".parseIsoDate()!!.formatReadableDay(activity) in texts(activity))
        click(activity, change)
        runFramesUntil(what = "the slots of the order's day") {
            shop(activity)!!.navController.currentDestination?.id == R.id.changeShippingFragment && "14:00 - 18:00" in texts(activity)
        }
        // another day from the date picker, then a slot of it, then save
        // a field opening a picker: its outer click (the text field inside it only takes focus)
        val dateLabel = activity.getString(R.string.delivery_date)
        val label = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == dateLabel } == true }
        generateSequence(label) { it.parent }.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.last()()
        val screen = shop(activity)!!.childFragmentManager.primaryNavigationFragment!!
        runFramesUntil(what = "the date picker") {
            screen.childFragmentManager.findFragmentByTag(DatePickerDialog::class.java.toString())?.isAdded == true
        }
        val picker = screen.childFragmentManager.findFragmentByTag(DatePickerDialog::class.java.toString()) as DatePickerDialog
        val newDay = day.plusDays(2)
        picker.onDateSetListener.onDateSet(picker, newDay.year, newDay.monthValue - 1, newDay.dayOfMonth)
        picker.dismiss()
        runFramesUntil(what = "the new day's slots") { "18:00 - 22:00" in texts(activity) }
        click(activity, "18:00 - 22:00")
        click(activity, activity.getString(R.string.save))

        // the stand-in holds the new day and slot, and the details are back
        runFramesUntil(what = "the order moved") { user.order(id).getJSONObject("shipping").getString("shipping_time").startsWith("$newDay") }
        runFramesUntil(what = "the details again") { shop(activity)!!.navController.currentDestination?.id == R.id.orderDetailFragment }
        assertEquals(1, JSONObject(URL(server.url + "oms/api/v3/booking/delivery/reschedule_count/$id").openConnection().run {
            setRequestProperty("Authorization", "Bearer " + user.accessToken); getInputStream().bufferedReader().readText()
        }).getInt("count"))
    }

    @Test
    fun aCompletedOrdersReceiptButtonDownloadsTheStandInsReceiptAndOpensItInAViewer() {
        val activity = signIn("7011239915")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001")
        openDetails(activity, id)

        // a cash order waiting for its delivery has no receipt yet; once handed over (the store's side) the open details offer it
        runFramesUntil(what = "the created order's details") { view(activity, R.id.cancelOrderBt) != null }
        assertEquals(null, view(activity, R.id.download_receipt_bt))
        moveOn(id, "order_completed")
        runFramesUntil(what = "the receipt button") { view(activity, R.id.download_receipt_bt) != null }
        view(activity, R.id.download_receipt_bt)!!.performClick()

        // the stand-in's receipt of the order, kept in the app's files and handed to a viewer
        runFramesUntil(what = "the receipt's viewer") { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity()?.action == android.content.Intent.ACTION_VIEW }
        val viewer = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("content://kz.lanvotia.mobile.fileprovider/files/pdf/${id}_receipt.pdf", viewer.data.toString())
        val pdf = java.io.File(activity.filesDir, "pdf/${id}_receipt.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "(Receipt of order $id)" in pdf && "(Total: 489990)" in pdf)
    }

    @Test
    fun aCompletedOrdersRepeatSheetListsItsLinesAndItsConfirmingPutsThemIntoTheCartAtTheStandIn() {
        val activity = signIn("7011239916")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001")
        val title = user.order(id).getJSONArray("products").getJSONObject(0).getString("title")
        moveOn(id, "order_completed")
        fun cart() = JSONObject(URL(server.url + "cart/api/v2/carts?city_id=5f5f1e3b4c8a49e692fe1a01").openConnection().run {
            setRequestProperty("Authorization", "Bearer " + user.accessToken); getInputStream().bufferedReader().readText()
        }).getJSONArray("products").let { lines -> (0 until lines.length()).map { lines.getJSONObject(it) } }
        assertFalse(cart().any { it.getString("sku") == "100001" })
        openDetails(activity, id)

        // a completed order (one final stage) offers its repeat, whose sheet lists the order's lines
        val repeat = activity.getString(R.string.repeat_order)
        runFramesUntil(what = "the repeat button") {
            (view(activity, R.id.button_repeat_order) as? android.widget.TextView)?.text?.toString() == repeat
        }
        view(activity, R.id.button_repeat_order)!!.performClick()
        val details = shop(activity)!!.childFragmentManager.primaryNavigationFragment!!
        fun sheet() = details.childFragmentManager.findFragmentByTag(ReorderFragment.TAG) as? ReorderFragment
        runFramesUntil(what = "the order's line in the repeat sheet") {
            sheet()?.view?.let { v -> views(v).any { (it as? android.widget.TextView)?.text?.toString() == title } } == true
        }

        // confirming puts the lines into the cart; all of them available, the checkout opens on it
        sheet()!!.requireView().findViewById<View>(R.id.reorder_bt)!!.performClick()
        runFramesUntil(what = "the line in the cart and the checkout") {
            sheet() == null && shop(activity)!!.navController.currentDestination?.id == R.id.checkoutMainFragment
        }
        assertEquals(1, cart().single { it.getString("sku") == "100001" }.getInt("quantity"))
    }

    @Test
    fun aCompletedOrdersWarrantyShowsTheCertificatesBlockAndItsLinkOpensTheStandInsCertificateInAViewer() {
        val activity = signIn("7011239917")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001", service = "TS-12-100001")
        moveOn(id, "order_completed")
        openDetails(activity, id)

        // the handed-over order's warranty has its certificate (the unit's serial number): the block and the warranty's link show
        val block = activity.getString(R.string.certificate_warning_title)
        runFramesUntil(what = "the certificates' block") { block in texts(activity) && view(activity, R.id.tvDownloadGuarantyCertificate) != null }
        view(activity, R.id.tvDownloadGuarantyCertificate)!!.performClick()

        // the stand-in's certificate of that unit, kept in the app's files and handed to a viewer
        runFramesUntil(what = "the certificate's viewer") { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity()?.action == android.content.Intent.ACTION_VIEW }
        val viewer = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("content://kz.lanvotia.mobile.fileprovider/files/pdf/${id}_100001_TS-12-100001_certificate.pdf", viewer.data.toString())
        val serial = user.order(id).getJSONArray("products").getJSONObject(1).getJSONArray("guaranty_certificates").getString(0)
        val pdf = java.io.File(activity.filesDir, "pdf/${id}_100001_TS-12-100001_certificate.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "(Guarantee certificate $serial)" in pdf && "(Order: $id)" in pdf)
    }

    @Test
    fun aProductRowTappedInAnOrdersDetailsOpensThatProductsPage() {
        val activity = signIn("7011239918")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001")
        val title = user.order(id).getJSONArray("products").getJSONObject(0).getString("title")
        openDetails(activity, id)

        // the order's line in the details' products; its row tapped opens the product's page
        fun row() = view(activity, R.id.rv_products)?.let { list -> views(list).firstOrNull { it.id == R.id.tvProductTitle && (it as android.widget.TextView).text.toString() == title } }
        runFramesUntil(what = "the order's product row") { row() != null }
        var row: View = row()!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val nav = shop(activity)!!.navController
        runFramesUntil(what = "the product's page") { nav.currentDestination?.id == R.id.productDetailsFragment }
        assertEquals("100001", nav.currentBackStackEntry!!.arguments!!.getString("sku"))
        runFramesUntil(what = "the product's title on its page") { title in texts(activity) }
    }

    @Test
    fun aCompletedOrdersDetailsAskOnceForTheAppsRatingWhoseStarsReachTheStandIn() {
        val activity = signIn("7011239926")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001")
        moveOn(id, "order_completed")
        openDetails(activity, id)

        // the user has not rated the app (the stand-in's status): the details ask in one sheet, tapped once it has risen
        val title = activity.getString(R.string.rate_thank_you_title)
        runFramesUntil(what = "the rating sheet") { title in texts(activity) }
        var frames = 0
        runFramesUntil(what = "the sheet risen") { ++frames == 60 }
        assertEquals(1, texts(activity).count { it == title })

        // two stars (the bar's second band), then Send: the stand-in holds them and the sheet goes down
        tapStars(activity, title, 70)
        runFramesUntil(what = "two stars chosen") { activity.getString(R.string.rate_what_is_problem_title) in texts(activity) }
        click(activity, activity.getString(R.string.send))
        runFramesUntil(what = "the rating at the stand-in") {
            JSONObject(server.call("GET", "_stub/appRatings", token = user.accessToken)).optJSONObject("rating")?.optInt("stars") == 2
        }
        runFramesUntil(what = "the sheet gone") { title !in texts(activity) }
    }

    @Test
    fun theRatingSheetsCommentTypedUnderFewStarsReachesTheStandInWithThem() {
        val activity = signIn("7011239927")
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        val id = user.placeOrder("100001")
        moveOn(id, "order_completed")
        openDetails(activity, id)
        val title = activity.getString(R.string.rate_thank_you_title)
        runFramesUntil(what = "the rating sheet") { title in texts(activity) }
        var frames = 0
        runFramesUntil(what = "the sheet risen") { ++frames == 60 }

        // two stars, a comment typed in the field that then shows, then Send: the stand-in holds both
        tapStars(activity, title, 70)
        runFramesUntil(what = "two stars chosen") { activity.getString(R.string.rate_what_is_problem_title) in texts(activity) }
        type(activity, "The courier was late")
        click(activity, activity.getString(R.string.send))
        runFramesUntil(what = "the rating at the stand-in") {
            JSONObject(server.call("GET", "_stub/appRatings", token = user.accessToken)).optJSONObject("rating") != null
        }
        val rating = JSONObject(server.call("GET", "_stub/appRatings", token = user.accessToken)).getJSONObject("rating")
        assertEquals(2, rating.getInt("stars"))
        assertEquals("The courier was late", rating.optString("comment"))
    }

    /** A finger's tap [dx] dp into the rating sheet's star bar (centred 16 dp below its [title]; its taps have no semantics). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun tapStars(activity: Activity, title: String, dx: Int) {
        fun shows(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true
        val owner = views(host(activity)!!.requireView().rootView).filterIsInstance<ViewRootForTest>()
            .first { o -> all(o.semanticsOwner.unmergedRootSemanticsNode).any(::shows) }.apply { measureAndLayoutForTest() }
        val label = all(owner.semanticsOwner.unmergedRootSemanticsNode).first(::shows).boundsInRoot
        val dp = activity.resources.displayMetrics.density
        val (x, y) = label.center.x + (dx - 126) * dp to label.bottom + (16 + 18) * dp
        val time = SystemClock.uptimeMillis()
        for ((action, delay) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L)) {
            MotionEvent.obtain(time, time + delay, action, x, y, 0).also { owner.view.dispatchTouchEvent(it) }.recycle()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun anInstallmentOrderWaitingForItsContractOpensItsResultPageWithItsNumberLinesAndPayment() {
        // a full account (named) whose installment order's contract is not signed yet
        val user = StandInUser(server).apply { signIn("7011239919"); named("Айгерим", "Сагинтаева") }
        val id = user.placeOrder("100001", JSONObject().put("type", "airba_pay_credit"))
        val title = user.order(id).getJSONArray("products").getJSONObject(0).getString("title")
        Thread.sleep(31_000) // the stand-in sends a phone one sign-in code in 30 s
        val activity = signIn("7011239919")
        openDetails(activity, id)

        // the loan service holds its application unsigned: the order's result page opens in the checkout
        val number = activity.getString(R.string.order) + " #$id"
        runFramesUntil(what = "the order's result page with its line") { allTexts(activity).let { number in it && title in it } }
        val texts = allTexts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.lanvotia_installment) in texts)
        assertTrue(texts.toString(), activity.resources.getQuantityString(R.plurals.number_of_products, 1, 1) in texts)
        // the order read from the store: a loan's page offers the way back to shopping
        val back = activity.getString(R.string.back_to_purchase)
        runFramesUntil(what = "the order's status read") { back in allTexts(activity) }
    }
}
