package kz.lanvotia.superapp

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * The super app's jobs from the app's start, for a user signed in by SMS code on the stand-in.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SuperAppStartTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer()
    }

    @After
    fun stopServer() = server.close()

    private var token = ""

    private fun post(path: String, body: JSONObject): String {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token.isNotEmpty()) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** Signs [phone] in by its SMS code and gives the app's session the token, as the sign-in screens do. */
    private fun signIn(phone: String) {
        post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        token = JSONArray(post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken")
        val graph = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val session = (graph.componentHolder.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
    }

    @Test
    fun theBonusLinkOpensTheBonusesWithTheSignedInUsersBalances() {
        signIn("7015556677")
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/bonus"))).get()
        // The stand-in's welcome balances for a new user: the store's and the marketplace's.
        Start.runUntil(what = "the bonuses screen with the balances") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_bonuses &&
                Screen.texts(activity).containsAll(listOf("Lanvotia", "5 000 ₸", "Airba", "300 ₸"))
        }
    }

    @Test
    fun theSuperAppProfileShowsItsSectionsAndTheLanguages() {
        signIn("7015556678")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        // The hub's profile icon opens it.
        Start.navController(activity).navigate(R.id.rootProfileFragment)
        Start.runUntil(what = "the profile with its sections and the languages") {
            Screen.texts(activity).containsAll(
                listOf(activity.getString(R.string.super_app_profile_my_data), activity.getString(R.string.super_app_profile_my_orders), "Рус", "Қаз"),
            )
        }
    }

    @Test
    fun theAddressesLinkListsTheSignedInUsersSavedAddresses() {
        signIn("7015556679")
        post("user-profile/api/v1/profile/addresses", JSONObject().put("city", "Алматы").put("street", "Абая").put("house", "5"))
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/addresses"))).get()
        Start.runUntil(what = "the saved addresses with the user's address") {
            Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver &&
                Screen.texts(activity).any { "Абая" in it }
        }
    }
}
