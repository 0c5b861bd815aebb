package kz.lanvotia.mobile.screens.checkout.elneDor

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.get
import app.di4.parts.Shop
import cartmanager.CartManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.checkoutv2.ui.onepage.payment.onPaymentMethodSelected
import kz.lanvotia.checkoutv2.ui.onepage.payment.paymentMethods
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment
import kz.lanvotia.mobile.screens.checkout.profile.CheckoutResultFragment
import kz.lanvotia.mobile.screens.checkout.profile.ElneDorInfoBottomDialogFragment
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.verification.mlvisionutils.PhotoStepListener.Steps
import kz.lanvotia.verification.mlvisionutils.UserIdentificationFragment
import kz.lanvotia.verification.mlvisionutils.UserIdentificationViewModel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import repository.CartIdHolder
import result.ApiResult
import vision.PhotoStepState

/** The one-page checkout's own installments from the app's start, on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckoutElneDorFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun sms(phone: String): JSONArray = JSONObject(server.call("GET", "_stub/auth/sms?phone=$phone", null)).getJSONArray("messages")

    /** Signs PHONE in at the stand-in with a receiver; answers the token and the receiver's id. */
    private fun signIn(phone: String): Pair<String, String> {
        server.call("POST", "auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = sms(phone)
        val otp = JSONObject().put("phone", phone).put("otp", messages.getJSONObject(messages.length() - 1).getString("code"))
        val token = JSONArray(server.call("POST", "auth/api/v1/otp/verify", otp)).getJSONObject(0).getString("accessToken")
        server.call("PUT", "user-profile/api/v1/profile/me", JSONObject().put("firstname", "Жанна").put("lastname", "Омарова"), token)
        server.call("POST", "api/v2/profile/receivers", JSONObject().put("firstname", "Жанна").put("phone", phone), token)
        val receiver = JSONObject(server.call("POST", "api/v2/profile/receivers", JSONObject().put("firstname", "Ерлан").put("phone", phone.dropLast(1) + "9"), token)).getString("id")
        return token to receiver
    }

    /** The customer's identification passed at the stand-in's biometric check for IIN. */
    private fun identified(token: String, iin: String) {
        for (type in listOf("ID_CARD_FRONT", "ID_CARD_BACK", "SELFIE")) {
            server.call("POST", "airba/api/v1/biometry/data", JSONObject().put("uuid", "id-$iin").put("bioDataType", type).put("photo", "AAAA").put("customerIin", iin), token)
        }
        repeat(2) { server.call("POST", "airba/api/v1/biometry/verify", JSONObject().put("uuid", "id-$iin").put("customerIin", iin), token) }
    }

    private fun host(activity: Activity): NavHostFragment? =
        (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()

    private inline fun <reified F : Fragment> shown(activity: Activity): F? =
        host(activity)?.childFragmentManager?.fragments?.filterIsInstance<F>()?.firstOrNull()

    /** From the start: a signed-in (identified, unless not [verified]) customer's cart at the checkout, with pickup and the store's installments chosen; answers the token. */
    private fun installmentsChosen(activity: Activity, phone: String, iin: String, verified: Boolean = true): String {
        val (token, receiver) = signIn(phone)
        if (verified) identified(token, iin)
        val graph = App.instance!!.generatedComponent() as Graph
        val job = GlobalScope.async(Dispatchers.IO) {
            graph.get<SessionManager>().updateAccessToken(token)
            // the session keeps the signed-in phone, as the app's sign-in does
            graph.get<SessionManager>().setUserIdValue(phone)
            val manager = graph.get<CartManager>()
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        Start.runUntil(what = "the session's token and a product in the cart") { job.isCompleted }
        runBlocking { job.await() }
        MainPage.openCart(activity, "its total") { texts -> texts.any { it.endsWith("489 990 ₸") && it != "489 990 ₸" } }
        MainPage.tapButton(activity, activity.getString(R.string.making_an_order))
        MainPage.runUntil(what = "the one-page checkout") { shown<OnePageCheckoutFragment>(activity)?.view != null }
        val page = shown<OnePageCheckoutFragment>(activity)!!
        val model = page.onePageViewModel
        MainPage.runUntil(what = "the pickup stores") { model.deliveryDelegate.stores.isNotEmpty() }
        model.deliveryDelegate.selectPickupStore(model.deliveryDelegate.stores.first().id, model)
        MainPage.runUntil(what = "the customer's receivers") { model.deliveryDelegate.receivers.any { it.id == receiver } }
        page.parentFragmentManager.setFragmentResult("SELECTED_RECEIVER_KEY", bundleOf("SELECTED_RECEIVER_ID" to receiver))
        // the receivers are loaded again and the answered one picked
        MainPage.runUntil(what = "the receiver picked") { model.deliveryDelegate.selectedReceiver.value?.id == receiver }
        MainPage.runUntil(what = "the store's installments") { model.paymentMethods.value?.any { it.code == "airba_pay_credit" } == true }
        model.onPaymentMethodSelected(model.paymentMethods.value!!.first { it.code == "airba_pay_credit" })
        MainPage.tapButton(activity, activity.getString(R.string.сheckout))
        // the installments' info sheet; its Continue opens the calculator (the customer's verification asked first)
        MainPage.runUntil(what = "the installments' info sheet") { shown<ElneDorInfoBottomDialogFragment>(activity)?.view != null }
        shown<ElneDorInfoBottomDialogFragment>(activity)!!.requireView().findViewById<View>(R.id.button_continue)!!.performClick()
        MainPage.runUntil(what = "the calculator") { shown<CheckoutElneDorCalculatorFragment>(activity)?.view != null }
        return token
    }

    /** On the calculator: the agreement's SMS code typed, the agreement ticked, Continue tapped. */
    private fun apply(activity: Activity, phone: String) {
        val view = shown<CheckoutElneDorCalculatorFragment>(activity)!!.requireView()
        MainPage.runUntil(what = "the agreement's SMS code sent") { (0 until sms(phone).length()).any { sms(phone).getJSONObject(it).optString("purpose") == "agreement" } }
        val codes = sms(phone)
        val code = (0 until codes.length()).map { codes.getJSONObject(it) }.last { it.optString("purpose") == "agreement" }.getString("code")
        val calculator = shown<CheckoutElneDorCalculatorFragment>(activity)!!
        calculator.binding.layoutSmsInput.smsInput.editText.setText(code)
        view.findViewById<CheckBox>(R.id.cb_agreement)!!.isChecked = true
        MainPage.runUntil(what = "Continue enabled") { calculator.binding.btnContinue.isEnabled }
        calculator.binding.btnContinue.performClick()
    }

    @Test
    fun theCalculatorShowsTheStandInsTermsAndAnApprovedApplicationPlacesTheInstallmentOrder() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val phone = "7011230201"
        val token = installmentsChosen(activity, phone, "900101300126")
        val calculator = shown<CheckoutElneDorCalculatorFragment>(activity)!!
        // the stand-in's terms for the cart's 489 990 ₸: 3 months without a fee first, then 12 months chosen
        MainPage.runUntil(what = "the 3 months' payment") { calculator.binding.tvMonthlyPaymentValue.text.toString().filter(Char::isDigit) == "163330" }
        assertEquals("900101300126", calculator.binding.frtilIin.editText.text.toString())
        calculator.requireView().findViewById<RadioButton>(R.id.twelve_months_button)!!.isChecked = true
        assertEquals(listOf("44508", "44099"), listOf(calculator.binding.tvMonthlyPaymentValue, calculator.binding.tvOverpaymentValue).map { it.text.toString().filter(Char::isDigit) })
        apply(activity, phone)

        // the application goes to the loader, whose approval places the installment order on the stand-in
        fun placed() = JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders")
        MainPage.runUntil(what = "the installment order placed") { placed().length() > 0 }
        val payment = placed().getJSONObject(0).getJSONObject("payment")
        assertEquals(listOf("airba_pay_credit", 12), listOf(payment.getString("type"), payment.getJSONObject("credit").getInt("duration")))
        MainPage.runUntil(what = "the order's result page") { host(activity)?.navController?.currentDestination?.id == R.id.checkoutOrderResultFragment }
    }

    @Test
    fun theCalculatorsContinueButtonShowsItsLabelAndItSaysTheCodeWentToTheSignedInPhone() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        installmentsChosen(activity, "7011230213", "900101300131")
        val calculator = shown<CheckoutElneDorCalculatorFragment>(activity)!!
        assertEquals(activity.getString(R.string.button_continue), calculator.binding.btnContinue.text.toString())
        assertEquals(activity.getString(R.string.sms_code_sent_description, "+7 701 123 02 13"), calculator.binding.layoutSmsInput.infoText.text.toString())
    }

    @Test
    fun theInstallmentOrdersResultPageShowsNoButtonWithoutItsLabel() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val phone = "7011230214"
        val token = installmentsChosen(activity, phone, "900101300132")
        MainPage.runUntil(what = "the terms") { shown<CheckoutElneDorCalculatorFragment>(activity)!!.binding.tvMonthlyPaymentValue.text.isNotEmpty() }
        apply(activity, phone)
        fun placed() = JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders")
        val number = { shown<CheckoutResultFragment>(activity)?.view?.findViewById<TextView>(R.id.tv_order_id)?.text?.toString() }
        MainPage.runUntil(what = "the order's result page with its number") { placed().length() > 0 && number()?.endsWith("#" + placed().getJSONObject(0).getString("id")) == true }
        val page = shown<CheckoutResultFragment>(activity)!!.requireView()
        val unlabelled = listOf(R.id.reorder_bt, R.id.tv_cancel_order).map { page.findViewById<TextView>(it)!! }
            .filter { it.isShown && it.text.isBlank() }.map { it.resources.getResourceEntryName(it.id) }
        assertEquals(emptyList<String>(), unlabelled)
    }

    @Test
    fun theInstallmentOrdersResultPageStaysLoadedWhenTheCustomerComesBackToTheApp() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val controller = Start.launch()
        val activity = controller.get()
        MainPage.open(activity)
        val phone = "7011230216"
        installmentsChosen(activity, phone, "900101300132")
        MainPage.runUntil(what = "the terms") { shown<CheckoutElneDorCalculatorFragment>(activity)!!.binding.tvMonthlyPaymentValue.text.isNotEmpty() }
        apply(activity, phone)
        val page = { shown<CheckoutResultFragment>(activity)?.takeIf { it.view != null }?.binding }
        MainPage.runUntil(what = "the order's result page, loaded") { page()?.let { it.buttonOrder.state == PdsButton.State.Enabled && it.progress.visibility == View.GONE } == true }
        // the customer leaves the app and comes back to it
        controller.pause().stop()
        controller.restart().start().resume()
        MainPage.runUntil(what = "the result page resumed") { shown<CheckoutResultFragment>(activity)?.isResumed == true }
        assertEquals(listOf(PdsButton.State.Enabled, View.GONE), page()!!.let { listOf(it.buttonOrder.state, it.progress.visibility) })
    }

    @Test
    fun aRejectedApplicationShowsTheScoringRejectedScreenAndPlacesNoOrder() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val phone = "7011230203"
        val token = installmentsChosen(activity, phone, "900101399999")
        val calculator = shown<CheckoutElneDorCalculatorFragment>(activity)!!
        MainPage.runUntil(what = "the terms") { calculator.binding.tvMonthlyPaymentValue.text.isNotEmpty() }
        apply(activity, phone)
        MainPage.runUntil(what = "the scoring rejected screen") { host(activity)?.navController?.currentDestination?.id == R.id.checkoutElneDorScoringRejected }
        assertEquals(activity.getString(R.string.installment_issuance_denied), shown<CheckoutElneDorScoringRejectedFragment>(activity)!!.requireView().findViewById<TextView>(R.id.tv_scoring_denied_title)!!.text.toString())
        assertEquals(0, JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders").length())
    }

    /** From the start, an unidentified customer's application (PHONE, IIN) on the identification screen; answers the activity and the token. */
    private fun identificationScreen(phone: String, iin: String): Pair<Activity, String> {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Start.launch().get()
        MainPage.open(activity)
        val token = installmentsChosen(activity, phone, iin, verified = false)
        val calculator = shown<CheckoutElneDorCalculatorFragment>(activity)!!
        MainPage.runUntil(what = "the terms") { calculator.binding.tvMonthlyPaymentValue.text.isNotEmpty() }
        calculator.binding.frtilIin.editText.setText(iin)
        apply(activity, phone)
        MainPage.runUntil(what = "the identification screen") { shown<UserIdentificationFragment>(activity)?.view != null }
        return activity to token
    }

    @Test
    fun anUnverifiedCustomersApplicationOpensTheIdentificationWhosePhotosAreVerifiedAndTheLoaderPlacesTheInstallmentOrder() {
        val (phone, iin) = "7011230205" to "900101300127"
        val (activity, token) = identificationScreen(phone, iin)
        // the camera's three photos handed to the identification screen's view model (no camera here)
        val screen = shown<UserIdentificationFragment>(activity)!!
        val uuid = UserIdentificationFragment::class.java.getDeclaredField("sessionUuid").apply { isAccessible = true }.get(screen) as String
        val model = ViewModelProvider(screen)[UserIdentificationViewModel::class.java]
        fun check(): JSONObject? = JSONObject(server.call("GET", "_stub/biometry", null, token)).getJSONArray("checks").let { c -> (0 until c.length()).map { c.getJSONObject(it) }.firstOrNull { it.getString("uuid") == uuid } }
        listOf(Steps.DOC_FRONT to "ID_CARD_FRONT", Steps.DOC_BACK to "ID_CARD_BACK", Steps.FACE_IN_OVAL to "SELFIE").forEachIndexed { i, (step, type) ->
            model.processDataAndSendBioDataRequest("AAAA", type, false, iin, "", phone, uuid)
            MainPage.runUntil(what = "the photo $type at the stand-in") { check()?.getJSONArray("photos")?.length() == i + 1 }
            PhotoStepState.moveToNextStep(step)
        }
        MainPage.runUntil(what = "the loader") { host(activity)?.navController?.currentDestination?.id == R.id.checkoutElneDorLoaderFragment }
        MainPage.runUntil(what = "the verdict") { check()?.optString("verdict") == "VERIFIED" }
        fun placed() = JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders")
        MainPage.runUntil(what = "the installment order placed") { placed().length() > 0 }
        assertEquals("airba_pay_credit", placed().getJSONObject(0).getJSONObject("payment").getString("type"))
        // approved, the loader opens the result page of that order, placed once
        val number = { shown<CheckoutResultFragment>(activity)?.view?.findViewById<TextView>(R.id.tv_order_id)?.text?.toString() }
        MainPage.runUntil(what = "the order's result page with its number") { number()?.endsWith("#" + placed().getJSONObject(0).getString("id")) == true }
        assertEquals(1, placed().length())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheIdentificationShowsItsInstructionsAndItsShotButton() {
        val (activity, _) = identificationScreen("7011230215", "900101300133")
        val sheet = shown<UserIdentificationFragment>(activity)!!.requireView()
        var frames = 0
        Shop.runFramesUntil("the sheet laid out") { ++frames > 10 }
        val hidden = listOf(R.id.tv_desc_title, R.id.tv_desc_text, R.id.tv_action_desc, R.id.make_shot_button).map { sheet.findViewById<View>(it)!! }
            .filter { v -> v.height == 0 || IntArray(2).also(v::getLocationInWindow)[1] + v.height > v.rootView.height }
            .map { it.resources.getResourceEntryName(it.id) }
        assertEquals(emptyList<String>(), hidden)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheIdentificationsStepReadsAgainstTheSheet() {
        val (activity, _) = identificationScreen("7011230216", "900101300134")
        var frames = 0
        Shop.runFramesUntil("the sheet laid out") { ++frames > 10 }
        val screen = shown<UserIdentificationFragment>(activity)!!
        val step = screen.requireView().findViewById<TextView>(R.id.tv_action_desc)!!
        val windows = listOfNotNull(activity.window, (MainPage.host(activity) as DialogFragment).requireDialog().window, (screen as? DialogFragment)?.dialog?.window)
        val contrast = Contrast.behind(Contrast.picture(*windows.toTypedArray()), Contrast.box(step), Color(step.currentTextColor))
        assertTrue("'${step.text}' against the sheet: $contrast", contrast >= 4.5f)
    }

    @Test
    fun closingTheIdentificationWithoutPhotosTakesTheCustomerBackToTheShopsMainPage() {
        val (activity, token) = identificationScreen("7011230207", "900101300128")
        // its cross closes it with no identification: the shop's main page, and no order placed
        shown<UserIdentificationFragment>(activity)!!.requireView().findViewById<View>(R.id.iv_cross)!!.performClick()
        MainPage.runUntil(what = "the shop's main page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.mainFragment }
        assertEquals(0, JSONObject(server.call("GET", "oms/api/v3/orders/history", null, token)).getJSONArray("orders").length())
    }

    @Test
    fun anUnidentifiedEmployeesCalculatorTakesTheEmployeesIinFromTheStore() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        // the stand-in's employee (data/airba.json), not identified: the calculator asks the store whether the customer is an employee
        installmentsChosen(activity, "7010000001", "", verified = false)
        val calculator = shown<CheckoutElneDorCalculatorFragment>(activity)!!
        MainPage.runUntil(what = "the employee's IIN") { calculator.binding.frtilIin.editText.text.toString() == "900101300001" }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
