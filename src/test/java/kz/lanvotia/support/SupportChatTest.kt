package kz.lanvotia.support

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di4.parts.AuthGraph
import app.di4.parts.HomeGraph
import app.di4.parts.PartsGraph
import java.net.HttpURLConnection
import java.net.URL
import kz.lanvotia.auth.ui.unauthorized.viewmodels.UnauthorizedViewModel
import kz.lanvotia.mobile.screens.mainnew.MainNewViewModel
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zendesk.android.Zendesk

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportChatTest {
    @get:Rule
    val server = StubServer()

    private fun runUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The support agent answers the conversation of the chat user with [jwt]. */
    private fun agentReplies(jwt: String, text: String) {
        val c = URL(server.url + "_stub/chat/reply").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $jwt")
        c.outputStream.use { it.write("""{"text": "$text"}""".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    @Test
    fun theSupportAgentsAnswerShowsAsTheMainPagesChatBadgeForTheSignedInUser() {
        val graph = PartsGraph()
        StandInUser(server, graph).signIn("7017654321")
        val before = Zendesk.instance.userJwt
        // signing in also signs the user in to support chat, with the JWT the store issues for it
        (AuthGraph.viewModels()[UnauthorizedViewModel::class.java]!!(graph, SavedStateHandle()) as UnauthorizedViewModel).getZendeskAuthToken()
        runUntil("the chat's sign-in") { Zendesk.instance.userJwt.let { it != null && it != before } }

        val jwt = Zendesk.instance.userJwt!!
        agentReplies(jwt, "Здравствуйте! Заказ уже в пути.")
        agentReplies(jwt, "Курьер позвонит за час.")
        val main = HomeGraph.viewModels()[MainNewViewModel::class.java]!!(graph, SavedStateHandle()) as MainNewViewModel
        main.checkZendeskMessages()
        runUntil("the badge with the two unread answers") { main.zendeskBadgeView.value == "2" }
    }
}
