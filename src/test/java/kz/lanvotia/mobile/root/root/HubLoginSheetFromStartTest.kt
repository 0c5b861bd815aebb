package kz.lanvotia.mobile.root.root

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop
import databinding.PasswordRecoveryBinding
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.ui.passwordrecovery.PasswordRecoveryFragment
import kz.lanvotia.auth.ui.unauthorized.UnauthorizedFragment
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The hub's sign-in sheets: the bonus sale sheet's button (its NAV_TO_AUTH result) asks the hub for
 * the bonuses (RootFragmentResultListener), signing a signed-out user in first.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HubLoginSheetFromStartTest {
    @get:Rule
    val server = StubServer()

    private val balances = listOf("Lanvotia", "5 000 ₸", "Airba", "300 ₸")

    /** Starts the app, waits for the hub and taps the bonus sale sheet's button. */
    private fun exchangeFromTheHub(): Activity {
        val activity = Start.launch().get()
        val nav = Start.navController(activity)
        Start.runUntil(what = "the hub") { nav.currentDestination?.id == R.id.root }
        nav.navigate(R.id.nav_super_app_bonus_sale)
        val exchange = activity.getString(R.string.bonus_exchange)
        Start.runUntil(what = "the bonus sale sheet") { exchange in Screen.texts(activity) }
        tap(activity, exchange)
        return activity
    }

    @Test
    fun aSignedOutUsersBonusExchangeOpensTheLoginSheetWhoseRightCodeSignsInAndOpensTheBonuses() {
        val phone = "7015551311"
        server.post("user-profile/api/v1/profile/signup", JSONObject().put("phone", phone))
        val activity = exchangeFromTheHub()
        val getSms = activity.getString(R.string.get_sms)
        Shop.runFramesUntil(what = "the hub's login sheet") {
            Start.navController(activity).currentDestination?.id == R.id.root && getSms in Screen.texts(activity)
        }
        // typed again until the sheet, settled, shows it
        Shop.runFramesUntil(what = "the typed number") {
            nodes(activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "+7 (701) 555-13-11" } || run { field(activity)?.action?.invoke(AnnotatedString(phone)); false }
        }
        tap(activity, getSms)
        // from here the sheets' spinner and code timer draw frames without end
        Shop.runFramesUntil(what = "the code sent") { codesSentTo(phone).length() == 1 }
        val phoneFields = fields(activity)
        Shop.runFramesUntil(what = "the code sheet") { fields(activity).any { it !in phoneFields } }
        type(activity, codesSentTo(phone).getJSONObject(0).getString("code"), phoneFields)

        Shop.runFramesUntil(what = "the bonuses with the signed-in user's balances") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_bonuses && Screen.texts(activity).containsAll(balances)
        }
    }

    @Test
    fun aSignedInUsersBonusExchangeOpensTheBonusesWithoutASheet() {
        val token = StandInUser(server).apply { signIn("7015551312") }.accessToken
        val graph = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val session = (graph.componentHolder.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue("7015551312")
        runBlocking { session.updateAccessToken(token) }

        val activity = exchangeFromTheHub()
        Start.runUntil(what = "the bonuses with the user's balances") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_bonuses && Screen.texts(activity).containsAll(balances)
        }
        assertFalse(activity.getString(R.string.get_sms) in Screen.texts(activity))
    }

    @Test
    fun theHubsSignInForgotPasswordRecoversThePasswordAndOpensTheHubsProfileSignedIn() {
        val phone = "7015551313"
        server.post("user-profile/api/v1/profile/signup", JSONObject().put("phone", phone))
        StandInUser(server).apply { signIn(phone) }.named("Айгерим", "Сеитова")
        val activity = signInSheet()
        val nav = Start.navController(activity)
        val binding = recovery(activity)
        binding.etPhoneNumber.editText.setText("+7 (701) 555-13-13")
        val before = fields(activity)
        binding.btnGetSms.performClick()
        // the stand-in user's own sign-in took the first code
        Shop.runFramesUntil(what = "the code sheet") { codesSentTo(phone).length() == 2 && fields(activity).any { it !in before } }
        type(activity, codesSentTo(phone).getJSONObject(1).getString("code"), before)
        Shop.runFramesUntil(what = "the new password's step") { binding.etPassword.isShown }
        binding.etPassword.editText.setText("Newpass123")
        Shop.runFramesUntil(what = "the repeat field") { binding.etPassword2.isShown }
        binding.etPassword2.editText.setText("Newpass123")
        binding.btnSave.performClick()
        Shop.runFramesUntil(what = "the hub's profile with the signed-in user's name") {
            nav.currentDestination?.id == R.id.rootProfileFragment && "Айгерим \nСеитова" in Screen.texts(activity)
        }
        // the stand-in took the new password (a wrong one is refused)
        server.post("auth/api/v1/login", JSONObject().put("phone", phone).put("password", "Newpass123"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theHubsSignInSheetsForgotPasswordAndHelpLineNumberReadAgainstWhatLiesBehindThem() {
        val (_, sheet, picture) = settledSignInSheet()
        val forgot = sheet.requireView().findViewById<TextView>(R.id.tv_forgot_password)!!
        val contrast = Contrast.behind(picture, Contrast.box(forgot), Color(forgot.currentTextColor))
        assertTrue("Forgot password's contrast with what lies behind it: $contrast", contrast >= 4.5f)
        val line = nodes(sheet.requireView().findViewById<View>(R.id.helpLine)!!).first { SemanticsProperties.Text in it.config }
        val number = Contrast.layout(line).layoutInput.text.spanStyles.single().item.color
        val numberContrast = Contrast.behind(picture, Contrast.box(line), number)
        assertTrue("the help line's number's contrast with what lies behind it: $numberContrast", numberContrast >= 4.5f)
    }

    @Test
    fun theHubsSignInRecoveryScreensGetSmsButtonShowsItsLabel() {
        val activity = signInSheet()
        assertEquals(activity.getString(R.string.get_sms), recovery(activity).btnGetSms.text.toString())
    }

    @Test
    fun theHubsSignInSheetsCodeSheetOpensInTheSheetsWindowAboveIt() {
        val phone = "7015551314"
        server.post("user-profile/api/v1/profile/signup", JSONObject().put("phone", phone))
        val activity = signInSheet()
        val sheet = shown(activity) as UnauthorizedFragment
        // typed again until the field shows it
        Shop.runFramesUntil(what = "the typed number") {
            nodes(sheet.requireView()).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.isNotEmpty() == true } ||
                run { nodes(sheet.requireView()).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(phone)); false }
        }
        Screen.tap(nodes(sheet.requireView()), activity.getString(R.string.imenia_login))
        val code = activity.getString(R.string.sms_code_fly)
        fun shows(view: View) = nodes(view).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == code } == true }
        val window = sheet.requireDialog().window!!.decorView
        Shop.runFramesUntil(what = "the code sheet") { shows(activity.window.decorView) || shows(window) }
        // not in the hub's window, which the sign-in sheet covers
        assertTrue("the code sheet lies in the sign-in sheet's window", shows(window))
    }

    /** Starts the app and taps the hub's Sign in: the sign-in sheet. */
    private fun signInSheet(): Activity {
        val activity = Start.launch().get()
        val nav = Start.navController(activity)
        val signIn = activity.getString(R.string.common_signin_button_text)
        Start.runUntil(what = "the hub's Sign in") { nav.currentDestination?.id == R.id.root && signIn in Screen.texts(activity) }
        tap(activity, signIn)
        Start.runUntil(what = "the sign-in sheet") { nav.currentDestination?.id == R.id.unauthorizedFragment && shown(activity) is UnauthorizedFragment }
        return activity
    }

    /** The sign-in sheet's forgot-password link tapped: the recovery screen. */
    private fun recovery(activity: Activity): PasswordRecoveryBinding {
        shown(activity)!!.requireView().findViewById<View>(R.id.tv_forgot_password)!!.performClick()
        Start.runUntil(what = "the recovery screen") { (shown(activity) as? PasswordRecoveryFragment)?.view != null }
        return (shown(activity) as PasswordRecoveryFragment).binding
    }

    private fun shown(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app)!!.childFragmentManager.fragments.lastOrNull()

    private fun codesSentTo(phone: String) = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        if (!view.isShown) return emptyList()
        val own = (view as? ViewRootForTest)?.let {
            Snapshot.sendApplyNotifications()
            it.measureAndLayoutForTest()
            all(it.semanticsOwner.unmergedRootSemanticsNode)
        }.orEmpty()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty())
    }

    private fun nodes(activity: Activity) = nodes(activity.window.decorView)

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun fields(activity: Activity) = nodes(activity).filter { SemanticsActions.SetText in it.config }.map { it.id }

    private fun field(activity: Activity) = nodes(activity).firstOrNull { SemanticsActions.SetText in it.config }?.config?.get(SemanticsActions.SetText)

    /** Types [text] into the first text field shown that is not one of [before]. */
    private fun type(activity: Activity, text: String, before: List<Int> = emptyList()) =
        nodes(activity).first { SemanticsActions.SetText in it.config && it.id !in before }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    private fun tap(activity: Activity, text: String) = Screen.tap(nodes(activity), text)

    /** The hub's sign-in sheet after ten frames, with a picture of the hub's and the sheet's windows. */
    private fun settledSignInSheet(): Triple<Activity, UnauthorizedFragment, Bitmap> {
        val activity = signInSheet()
        var frames = 0
        Shop.runUntil("a second") { ++frames == 10 }
        val sheet = shown(activity) as UnauthorizedFragment
        return Triple(activity, sheet, Contrast.picture(activity.window, sheet.requireDialog().window!!))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theHubsSignInSheetsPhoneFieldStandsApartFromTheSheet() {
        val (activity, sheet, picture) = settledSignInSheet()
        val field = Contrast.box(sheet.requireView().findViewById<View>(R.id.phone)!!)
        // the field's fill at its right end, and the sheet right of Forgot password below it
        val forgot = Contrast.box(sheet.requireView().findViewById<View>(R.id.tv_forgot_password)!!)
        val (fill, around) = listOf(field.centerY(), forgot.centerY()).map { picture.getPixel(field.right - 24, it) }
        assertTrue("the field's fill #%08X on the sheet's #%08X".format(fill, around), fill != around)
        // its label, drawn in the empty field, reads on its fill
        val label = nodes(sheet.requireView()).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.enter_phone_number) } == true }
        val box = Contrast.box(label)
        assertTrue("the label is drawn", (box.left until box.right).any { x -> (box.top until box.bottom).any { y -> picture.getPixel(x, y) != fill } })
        assertTrue(Contrast.behind(picture, box, Contrast.layout(label).layoutInput.style.color) >= 4.5f)
    }
}
