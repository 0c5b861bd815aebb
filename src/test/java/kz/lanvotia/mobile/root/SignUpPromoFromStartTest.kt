package kz.lanvotia.mobile.root

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.di4.parts.Shop.runFramesUntil
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import price.formatPrice

/**
 * The root's sign-up promo sheet from the app's start: while the store's registration campaign runs,
 * a phone the store did not know signs up through the hub's sign-in, the store's registration event
 * comes over its web socket and the sheet offers the campaign's code; its Activate confirms the code.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignUpPromoFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aNewUsersSignUpShowsTheCampaignsPromoCodeInTheSheetAndActivateConfirmsIt() {
        server.post("_stub/text-banner", JSONObject().put("running", true))
        // the campaign's code in the stand-in's data
        val data = File(System.getProperty("stub.server.dir") ?: "stubs/server", "data")
        val name = JSONObject(File(data, "text_banner.json").readText()).getString("registration_code")
        val codes = JSONArray(File(data, "promo_codes.json").readText())
        val code = (0 until codes.length()).map { codes.getJSONObject(it) }.first { it.getString("code") == name }
        val end = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse(code.getString("expires"))!! }

        val phone = "7015552401"
        val activity = Start.launch().get()
        val nav = Start.navController(activity)
        val signIn = activity.getString(R.string.common_signin_button_text)
        Start.runUntil(what = "the hub's Sign in") { nav.currentDestination?.id == R.id.root && signIn in Screen.texts(activity) }
        Screen.click(activity, signIn)
        val login = activity.getString(R.string.imenia_login)
        Start.runUntil(what = "the sign-in sheet") { nav.currentDestination?.id == R.id.unauthorizedFragment && login in texts(activity) }
        type(activity, phone)
        val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }.map { it.id }
        tap(activity, login)
        runFramesUntil(what = "the code sheet") { codesSentTo(phone).length() == 1 && activity.getString(R.string.otp_code_sent_to) in texts(activity) }
        // the code is typed into the risen sheet, as the promo below is activated on it (a second of frames each)
        var frames = 0
        runFramesUntil(what = "a second") { ++frames == 60 }
        type(activity, codesSentTo(phone).getJSONObject(0).getString("code"), fields)

        val sheet = listOf(
            activity.getString(R.string.registration_promo_title, "${code.getInt("percent")} %"),
            name.uppercase(),
            activity.getString(R.string.registration_promo_rule_1, formatPrice(code.getInt("min_total"), null)),
            activity.getString(R.string.registration_promo_rule_2,
                "${end.get(Calendar.DAY_OF_MONTH)} ${SimpleDateFormat("MMMM", Locale.getDefault()).format(end.time)}"),
        )
        // over the hub, once the sign-in sheet has closed
        runFramesUntil(what = "the sign-up promo sheet") { nav.currentDestination?.id != R.id.unauthorizedFragment && Screen.texts(activity).containsAll(sheet) }
        // the stand-in made the account of the phone it did not know
        assertEquals("fast", JSONObject(server.call("GET", "user-profile/api/v1/profile/kind?phone=$phone")).getString("type"))

        frames = 0
        runFramesUntil(what = "a second") { ++frames == 60 }
        tap(activity, activity.getString(R.string.activate_promo))
        runFramesUntil(what = "the code confirmed") { activity.getString(R.string.promocode_added) in Screen.texts(activity) }
        // and the sheet goes down, its view taken off the activity's content
        runFramesUntil(what = "the sheet removed") { sheets(activity.window.decorView).isEmpty() }
    }

    /** The design system's sheets' views (tagged "BottomSheet") under [view]. */
    private fun sheets(view: View): List<View> =
        listOf(view).filter { it.tag == "BottomSheet" } + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { sheets(g.getChildAt(it)) } }.orEmpty())

    private fun codesSentTo(phone: String) = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")

    /** The activity's window and the shown sheet's (a dialog's window of its own). */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val sheet = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app)!!
            .childFragmentManager.fragments.lastOrNull()?.view?.rootView
        return listOfNotNull(activity.window.decorView, sheet).distinct().flatMap { nodes(it) }
    }

    private fun texts(activity: Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        if (!view.isShown) return emptyList()
        val own = (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty())
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Types [text] into the last text field shown that is not one of [before]. */
    private fun type(activity: Activity, text: String, before: List<Int> = emptyList()) =
        nodes(activity).last { SemanticsActions.SetText in it.config && it.id !in before }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    private fun tap(activity: Activity, text: String) = Screen.tap(nodes(activity), text)
}
