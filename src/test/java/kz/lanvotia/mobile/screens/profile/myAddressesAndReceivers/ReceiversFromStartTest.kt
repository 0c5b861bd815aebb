package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers

import android.app.Activity
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di4.Graph
import app.di4.parts.Shop
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * The profile's addresses-and-receivers screen from the app's start: its Receivers tab lists the
 * signed-in user's receivers, and its add button opens the receiver form, whose save keeps the new
 * receiver on the stand-in and shows it on the list (a phone short of ten digits leaves Save off).
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReceiversFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aReceiverAddedOnTheReceiversTabIsKeptOnTheServerAndListed() {
        val token = signIn("7015551410")
        val activity = MainPage.startIn(ALMATY, "Алматы")
        openForm(activity)

        // a phone short of its ten digits leaves Save off: nothing is sent
        type(activity, 0, "Данияр")
        type(activity, 1, "701222334")
        Shop.runFramesUntil("the form with a short phone") { !saveOn(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.save_changes))
        type(activity, 1, "7012223344")
        Shop.runFramesUntil("Save on") { saveOn(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.save_changes))
        Shop.runFramesUntil("the new receiver on the list") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.myAddressesAndReceiversFragment &&
                "Данияр" in MainPage.texts(activity)
        }
        assertEquals(listOf("Асель Нурланова", "Данияр"), receivers(token).map { it.first })
        assertEquals("7012223344", receivers(token).last().second)
    }

    /** Whether the form's Save button (the clickable nearest its label, as MainPage.tapButton finds it) is enabled. */
    private fun saveOn(activity: Activity): Boolean {
        val label = MainPage.nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == activity.getString(R.string.save_changes) } == true }
        var node: SemanticsNode? = label
        while (node != null) {
            (listOf(node) + node.children).firstOrNull { SemanticsActions.OnClick in it.config }?.let { return SemanticsProperties.Disabled !in it.config }
            node = node.parent
        }
        throw AssertionError("no Save button")
    }

    /** The profile page's My addresses row, its Receivers tab (the profile's receiver made from the user's name) and its add button. */
    private fun openForm(activity: Activity) {
        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://userProfileFragment"))
        val row = activity.getString(R.string.my_addresses)
        Shop.runFramesUntil("the profile page") { row in MainPage.texts(activity) }
        MainPage.click(activity, row)
        Shop.runFramesUntil("the addresses and receivers") { activity.getString(R.string.receivers) in MainPage.texts(activity) }
        MainPage.click(activity, activity.getString(R.string.receivers))
        Shop.runFramesUntil("the user's receiver") { "Асель Нурланова" in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.add_receiver))
        Shop.runFramesUntil("the receiver form") { MainPage.nodes(activity).count { SemanticsActions.SetText in it.config } == 2 }
    }

    private fun type(activity: Activity, field: Int, text: String) =
        MainPage.nodes(activity).filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    private fun signIn(phone: String): String {
        val token = StandInUser(server).apply { signIn(phone); named("Асель", "Нурланова") }.accessToken
        val session = (App.instance!!.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
        return token
    }

    /** The receivers (name, phone) that the stand-in keeps for the holder of [token]. */
    private fun receivers(token: String): List<Pair<String, String>> {
        val c = URL(server.url + "api/v2/profile/receivers").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("receivers")
        return (0 until list.length()).map { list.getJSONObject(it).let { r -> r.getString("firstname") to r.getString("phone") } }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
