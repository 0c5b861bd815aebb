package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.di4.Graph
import app.di4.parts.Shop
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * The installments' contract signing on the offline broker's path: the loader, opened with an
 * application made at the stand-in, confirms it and, approved, opens the signing screen with its bundle;
 * the screen lists the contract's documents, and the contract's SMS code issues the loan.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignContractFromStartTest {
    @get:Rule
    val server = StubServer()
    private lateinit var token: String

    /** The signing screen of an application made at the stand-in, opened through the loader with its documents: the activity and the application's id. */
    private fun contractScreen(): Pair<android.app.Activity, String> {
        signIn()
        // the offline broker's path holds no cart (an earlier test's may be left in the JVM)
        CartContentEntity::class.java.getDeclaredField("current").apply { isAccessible = true }.set(null, null)
        val activity = MainPage.startIn(ALMATY, "Алматы")
        val appId = application()
        MainPage.shop(activity)!!.navController.navigate(
            R.id.checkoutElneDorLoaderFragment,
            bundleOf("fromOfflineBroker" to true, "loanAppId" to appId, "iin" to IIN, "referenceId" to "ref-$appId")
        )
        Shop.runUntil("the contract's documents") {
            MainPage.shown(activity) is CheckoutElneDorSignContractFragment &&
                listOf("Договор купли-продажи в рассрочку", "График платежей").all { it in MainPage.texts(activity) }
        }
        return activity to appId
    }

    @Test
    fun theContractsSignButtonShowsItsLabel() {
        val (activity, _) = contractScreen()
        val screen = MainPage.shown(activity) as CheckoutElneDorSignContractFragment
        assertEquals(activity.getString(R.string.otp_confirm), screen.binding.btnSign.text.toString())
    }

    @Test
    fun anApprovedApplicationsContractShowsItsDocumentsAndItsSmsCodeIssuesTheLoan() {
        val (activity, appId) = contractScreen()
        val screen = MainPage.shown(activity) as CheckoutElneDorSignContractFragment
        fun sign(code: String) {
            screen.binding.layoutCode.inputCode.editText.setText(code)
            screen.binding.cbAgree.isChecked = true
            screen.binding.btnSign.performClick()
        }
        val code = sms().last { it.getString("purpose") == "loan_contract" }.getString("code")

        // a wrong code is refused: no loan, the screen stays
        sign(if (code == "0000") "1111" else "0000")
        val model = ViewModelProvider(screen)[CheckoutElneDorSignContractViewModel::class.java]
        Shop.runUntil("the wrong code refused") { model.issueLoanResult.value?.content?.status == Status.ERROR }
        assertEquals("APPROVED", status(appId))
        assertTrue(MainPage.shown(activity) is CheckoutElneDorSignContractFragment)

        sign(code)
        Shop.runUntil("the order's result page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.checkoutOrderResultFragment }
        assertEquals("ISSUED", status(appId))
    }

    private fun call(method: String, path: String, body: JSONObject? = null) = server.call(method, path, body, token)

    private fun sms(): List<JSONObject> =
        JSONObject(call("GET", "_stub/auth/sms?phone=$PHONE")).getJSONArray("messages").let { m -> (0 until m.length()).map { m.getJSONObject(it) } }

    private fun status(appId: String) = JSONObject(call("GET", "loan-app/api/v1/applications/$appId")).getString("status")

    /** The application of the offline broker's path at the stand-in: its agreement signed by SMS, for 489 990 ₸ over 12 months. */
    private fun application(): String {
        val signId = JSONObject(call("POST", "loan-app/api/v1/agreements/sign", JSONObject()
            .put("specification_code", "td_pd_agreement").put("agreements", JSONArray(listOf("PERSONAL_DATA", "BIOMETRY"))))).getString("sign_agreement_id")
        val verification = JSONObject(call("POST", "loan-app/api/v1/agreements/verify", JSONObject().put("sign_agreement_id", signId))).getString("verification_id")
        val code = sms().last { it.getString("purpose") == "agreement" }.getString("code")
        return JSONObject(call("POST", "loan-app/api/v1/applications", JSONObject().put("customer", JSONObject().put("iin", IIN))
            .put("orderDetails", JSONObject().put("totalSum", 489990)).put("loanConditionId", "td-12")
            .put("agreeVerificationId", verification).put("smsCode", code))).getString("loanAppId")
    }

    /** Signs PHONE in on the stand-in by its SMS code; the app's session takes the token. */
    private fun signIn() {
        token = StandInUser(server).apply { signIn(PHONE) }.accessToken
        val session = (App.instance!!.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(PHONE)
        runBlocking { session.updateAccessToken(token) }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val PHONE = "7015551641"
        const val IIN = "900101300041"
    }
}
