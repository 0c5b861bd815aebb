package kz.lanvotia.mobile.screens.shared.rate

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.PartGraphs
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import result.Result2

/** The app-rating sheet's view model, made by the app's graph once the app has started: a signed-in user's rating reaches the store. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RateDialogViewModelTest {
    @get:Rule
    val server = StubServer()

    private fun canRate(token: String): Boolean {
        val c = URL(server.url + "feedback/api/v1/appRatings/statuses").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JSONObject(c.inputStream.bufferedReader().readText()).getBoolean("can_leave_rating")
    }

    @Test
    fun aSignedInUsersRatingReachesTheStore() {
        val phone = "7011234567"
        server.post("auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val code = messages.getJSONObject(messages.length() - 1).getString("code")
        val token = JSONArray(server.post("auth/api/v1/otp/verify", JSONObject().put("phone", phone).put("otp", code)))
            .getJSONObject(0).getString("accessToken")
        Start.launch().get()
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val graph = app.componentHolder.generatedComponent() as Graph
        val session = graph.get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
        val model = PartGraphs.viewModels.getValue(RateDialogViewModel::class.java)(graph, SavedStateHandle()) as RateDialogViewModel

        model.rating.value = 4
        model.feedbackText.value = "quick delivery"
        model.send()
        MainPage.runUntil(what = "the rating sent") { model.sendStatusFlow.value is Result2.Success }

        assertEquals(false, canRate(token))
    }
}
