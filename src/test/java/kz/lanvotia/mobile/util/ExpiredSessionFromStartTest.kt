package kz.lanvotia.mobile.util

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop.runFramesUntil
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage.composeTexts as texts
import kz.lanvotia.mobile.screens.mainnew.MainPage.shop
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * A session whose access token the store no longer knows, from the app's start: the graph's OkHttp
 * client's authenticator (TokenAuthenticatorImpl) trades the refresh token for a new pair and the
 * profile loads; a refresh token the store refuses signs the user out.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ExpiredSessionFromStartTest {
    @get:Rule
    val server = StubServer()

    private val session: SessionManager
        get() = ((ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph)
            .get(SessionManager::class.java)

    /** Signs [phone] in at the stand-in by its SMS code; the token pair it answers. */
    private fun signIn(phone: String): JSONObject {
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(server.call("GET", "_stub/auth/sms?phone=$phone")).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        return JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code))).getJSONObject(0)
    }

    /** Starts the app signed in with an access token the stand-in never issued and [refresh]; opens the shop's profile page by its link. */
    private fun openProfileWithStaleToken(phone: String, refresh: String): Activity {
        session.setUserIdValue(phone)
        runBlocking {
            session.updateAccessToken("stale-access-token")
            session.saveSession(refresh)
        }
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        Start.runUntil(what = "the shop") { shop(activity)?.view?.isShown == true }
        shop(activity)!!.navController.navigate(Uri.parse("lanvotia://userProfileFragment"))
        return activity
    }

    @Test
    fun aStaleAccessTokenIsRefreshedAndTheProfileLoads() {
        val pair = signIn("7015552201")
        val refresh = pair.getString("refreshToken")
        val activity = openProfileWithStaleToken("7015552201", refresh)
        runFramesUntil("the profile page with the user's phone") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment && "+7 701 555 22 01" in texts(activity)
        }
        // The new pair is the store's: its access token reads the user, the old refresh token is spent.
        val access = runBlocking { session.fetchAccessToken() }
        assertNotEquals("stale-access-token", access)
        assertTrue("7015552201" in server.call("GET", "user-profile/api/v1/profile/me", token = access))
        assertNotEquals(refresh, runBlocking { session.loadCachedToken() })
        assertTrue(runCatching { server.post("auth/api/v1/token/refresh", JSONObject().put("clientID", "lanvotia").put("refreshToken", refresh)) }
            .exceptionOrNull() is IOException)
    }

    @Test
    fun aRefreshTokenTheStoreRefusesSignsTheUserOut() {
        signIn("7015552202")
        val activity = openProfileWithStaleToken("7015552202", "refresh-the-store-never-issued")
        runFramesUntil("the user signed out") { runBlocking { !session.checkSignedIn() } }
        assertEquals("", runBlocking { session.loadCachedToken() })
        assertFalse("+7 701 555 22 02" in texts(activity))
    }

    @Test
    fun aStaleAccessTokenRefreshedUnderAMinuteAgoIsRefreshedAgain() {
        val refresh = signIn("7015552203").getString("refreshToken")
        session.logout() // records the last refresh as just now
        val activity = openProfileWithStaleToken("7015552203", refresh)
        runFramesUntil("the profile page with the user's phone") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment && "+7 701 555 22 03" in texts(activity)
        }
        assertNotEquals("stale-access-token", runBlocking { session.fetchAccessToken() })
    }
}
