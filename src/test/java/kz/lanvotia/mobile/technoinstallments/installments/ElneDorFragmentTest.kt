package kz.lanvotia.mobile.technoinstallments.installments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.screens.profile.elneDor.payment.ElneDorPaymentWebViewFragment
import kz.lanvotia.mobile.screens.profile.elneDor.payment.PaymentFailureFragment
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import kz.lanvotia.mobile.technoinstallments.calendar.ElneDorCalendarFragment
import kz.lanvotia.mobile.technoinstallments.detail.ElneDorDetailFragment
import kz.lanvotia.mobile.technoinstallments.orders.ElneDorOrdersFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import result.Result2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The installments screen (the profile's installments link) from the app's start, for a signed-in user with a loan; its Pay opens the shop's payment page. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ElneDorFragmentTest {
    @get:Rule
    val server = StubServer()

    /** Signs [phone] in by its SMS code and gives the app's session the token, as the sign-in screens do. */
    private fun signIn(phone: String): String {
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val token = JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken")
        val session = session()
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
        return token
    }

    private fun session(): SessionManager {
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        return (app.componentHolder.generatedComponent() as Graph).get(SessionManager::class.java)
    }

    /** The installments screen for a user whose installment contract (order [order], 120 000 in 6 months) is signed. */
    private fun installments(phone: String, order: Int): Activity {
        val token = signIn(phone)
        // the contract signed at checkout (the stand-in's side)
        server.post("_stub/installments/loan", JSONObject().put("partner_code", "TD").put("amount", 120000).put("term", 6)
            .put("order_id", order).put("order_number", "$order"), token)
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.shop(activity)!!.navController.navigate(R.id.nav_techno_installments)
        MainPage.runUntil(what = "the payment due with its amount") {
            MainPage.shown(activity) is ElneDorFragment &&
                MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.techno_installment), "20 000 ₸"))
        }
        return activity
    }

    /** Pay on the installments screen: the shop's payment page, on the stand-in's page, paid (or not) by the user's card; the page's result link goes to the page's client, as the web view hands it. */
    private fun payOnThePaymentPage(activity: Activity) {
        MainPage.tapButton(activity, activity.getString(R.string.pay_off_now))
        val web = { (MainPage.shown(activity) as? ElneDorPaymentWebViewFragment)?.view?.findViewById<WebView>(R.id.web_view) }
        MainPage.runUntil(what = "the payment page") { web()?.let { shadowOf(it).lastLoadedUrl }?.startsWith(server.url + "_stub/installments/pay/") == true }
        val link = Uri.parse(JSONObject(URL(shadowOf(web()!!).lastLoadedUrl).readText()).getString("redirect"))
        web()!!.webViewClient.shouldOverrideUrlLoading(web(), object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    private fun due(token: String) = JSONObject(server.call("GET", "loan-app/api/v1/loans/current-plan-payments", null, token)).getJSONArray("currentPlanPayments")

    @Test
    fun aPaymentTheCardCantCoverShowsItNotPaidWhoseButtonGoesBackToTheProfile() {
        val token = signIn("7019871238")
        server.post("_stub/installments/loan", JSONObject().put("partner_code", "TD").put("amount", 120000).put("term", 6).put("order_id", 8806), token)
        server.post("_stub/installments/card", JSONObject().put("balance", 5000), token)
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://userProfileFragment"))
        val row = activity.getString(R.string.credits_and_installments)
        // the credits row loaded (not shimmering): the user's plan payments, asked with the sign-in's token
        Shop.runFramesUntil("the profile page's loaded credits row") {
            row in MainPage.texts(activity) && (MainPage.shown(activity) as? ProfileFragment)?.profileViewModel?.installmentPlanState?.value is Result2.Success
        }
        MainPage.click(activity, row)
        MainPage.runUntil(what = "the payment due") { MainPage.shown(activity) is ElneDorFragment && "20 000 ₸" in MainPage.texts(activity) }
        payOnThePaymentPage(activity)

        // the card's 5 000 don't cover the 20 000 due: the page's failure link shows the payment failed, and it stays due
        MainPage.runUntil(what = "the failure screen") { MainPage.shown(activity) is PaymentFailureFragment }
        assertTrue(MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.not_paid), activity.getString(R.string.back_to_profile))))
        assertEquals(1, due(token).length())
        MainPage.shown(activity)!!.requireView().findViewById<View>(R.id.btn_to_profile)!!.performClick()
        Shop.runFramesUntil("the profile page again") { MainPage.shown(activity) is ProfileFragment }
    }

    @Test
    fun aPaidPaymentsResultLinkGoesBackToTheProfileAndThePaymentIsPaid() {
        val activity = installments("7019871234", 8802)
        val token = runBlocking { session().fetchAccessToken() }
        // the card holds the 20 000 due
        server.post("_stub/installments/card", JSONObject().put("balance", 20000), token)
        payOnThePaymentPage(activity)
        Shop.runFramesUntil("the profile page") { MainPage.shown(activity) is ProfileFragment }
        val plans = JSONObject(server.call("GET", "loan-app/api/v1/loans?partnerCode=TD", null, token)).getJSONArray("loans").getJSONObject(0).getJSONArray("planPayments")
        assertEquals(listOf("PAID", "PENDING"), (0..1).map { plans.getJSONObject(it).getString("status") })
    }

    @Test
    fun aPaymentPlanRequestThatFailsEndsTheScreensLoading() {
        signIn("7019871241")
        val activity = Start.launch().get()
        MainPage.open(activity)
        // the store can't be reached: the payments due are asked and not answered
        server.close()
        MainPage.shop(activity)!!.navController.navigate(R.id.nav_techno_installments)
        // frames stepped by the clock: a spinner's frames never end
        Shop.runFramesUntil("the installments screen's failed load") {
            (MainPage.shown(activity) as? ElneDorFragment)?.let { ViewModelProvider(it)[ElneDorViewModel::class.java].uiState.value } is Result2.Error
        }
        assertFalse(MainPage.nodes(activity).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
    }

    @Test
    fun theDetailsOfTheDuePaymentListThePartnersLoans() {
        val activity = installments("7019871235", 8803)
        MainPage.tapButton(activity, "подробнее")
        MainPage.runUntil(what = "the partner's loans") {
            MainPage.shown(activity) is ElneDorOrdersFragment &&
                MainPage.texts(activity).containsAll(listOf("20 000 ₸", activity.getString(R.string.order_with_number, "8803")))
        }
    }

    @Test
    fun thePartnersLoansPayButtonOpensThePaymentPageWhoseResultPaysThePayment() {
        val activity = installments("7019871240", 8808)
        val token = runBlocking { session().fetchAccessToken() }
        server.post("_stub/installments/card", JSONObject().put("balance", 20000), token)
        MainPage.tapButton(activity, "подробнее")
        MainPage.runUntil(what = "the partner's loans") {
            MainPage.shown(activity) is ElneDorOrdersFragment && MainPage.texts(activity).contains(activity.getString(R.string.order_with_number, "8808"))
        }
        payOnThePaymentPage(activity)
        Shop.runFramesUntil("the profile page") { MainPage.shown(activity) is ProfileFragment }
        val plans = JSONObject(server.call("GET", "loan-app/api/v1/loans?partnerCode=TD", null, token)).getJSONArray("loans").getJSONObject(0).getJSONArray("planPayments")
        assertEquals(listOf("PAID", "PENDING"), (0..1).map { plans.getJSONObject(it).getString("status") })
    }

    @Test
    fun tappingALoanShowsItsDetailPage() {
        val activity = installments("7019871236", 8804)
        MainPage.tapButton(activity, "подробнее")
        val order = activity.getString(R.string.order_with_number, "8804")
        MainPage.runUntil(what = "the partner's loans") { MainPage.texts(activity).contains(order) }
        MainPage.click(activity, order)
        MainPage.runUntil(what = "the loan's detail page") {
            MainPage.shown(activity) is ElneDorDetailFragment &&
                MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.payments_left, "6"), "Договор"))
        }
    }

    @Test
    fun tappingALoansContractOpensItsPdfFromTheStore() {
        val activity = installments("7019871239", 8807)
        MainPage.tapButton(activity, "подробнее")
        val order = activity.getString(R.string.order_with_number, "8807")
        MainPage.runUntil(what = "the partner's loans") { MainPage.texts(activity).contains(order) }
        MainPage.click(activity, order)
        MainPage.runUntil(what = "the loan's documents") { MainPage.shown(activity) is ElneDorDetailFragment && "Договор" in MainPage.texts(activity) }
        MainPage.click(activity, "Договор")
        // the contract's link from the store opens outside the app, on the contract's PDF of this loan
        var viewer: Intent? = null
        MainPage.runUntil(what = "the contract's viewer") { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { viewer = it } != null }
        val link = viewer!!.data.toString()
        assertTrue(link, link.startsWith(server.url + "_stub/installments/") && link.endsWith("/contract.pdf"))
        val pdf = URL(link).readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "120000 KZT, 6 months" in pdf)
    }

    @Test
    fun tappingThePaymentCalendarShowsTheLoansPayments() {
        val activity = installments("7019871237", 8805)
        MainPage.tapButton(activity, "подробнее")
        val order = activity.getString(R.string.order_with_number, "8805")
        MainPage.runUntil(what = "the partner's loans") { MainPage.texts(activity).contains(order) }
        MainPage.click(activity, order)
        MainPage.runUntil(what = "the loan's detail page") { MainPage.texts(activity).contains("График платежей") }
        MainPage.click(activity, "График платежей")
        // six payments of 20 000, the first a month from now, under their year
        MainPage.runUntil(what = "the loan's payment calendar") {
            MainPage.shown(activity) is ElneDorCalendarFragment && MainPage.texts(activity).let { texts ->
                texts.containsAll(listOf("Платежей: 6", "Остаток долга: 120 000 ₸", "${LocalDate.now().plusMonths(1).year}")) &&
                    texts.count { it == "20 000 ₸" } >= 3
            }
        }
    }
}
