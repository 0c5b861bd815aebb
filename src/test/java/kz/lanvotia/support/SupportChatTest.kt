package kz.lanvotia.support

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di4.parts.AuthGraph
import app.di4.parts.HomeGraph
import app.di4.parts.PartsGraph
import kz.lanvotia.auth.ui.unauthorized.viewmodels.UnauthorizedViewModel
import kz.lanvotia.mobile.screens.mainnew.MainNewViewModel
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kz.lanvotia.mobile.start.Screen
import org.robolectric.Robolectric
import zendesk.android.Zendesk
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportChatTest {
    @get:Rule
    val server = StubServer()

    /** The support agent answers the conversation of the chat user with [jwt]. */
    private fun agentReplies(jwt: String, text: String) = server.post("_stub/chat/reply", JSONObject().put("text", text), jwt)

    /** Signs [phone] in, and so in to support chat, with the JWT the store issues for it: that JWT. */
    private fun signedInToChat(graph: PartsGraph, phone: String): String {
        StandInUser(server, graph).signIn(phone)
        val before = Zendesk.instance.userJwt
        (AuthGraph.viewModels()[UnauthorizedViewModel::class.java]!!(graph, SavedStateHandle()) as UnauthorizedViewModel).getZendeskAuthToken()
        until("the chat's sign-in") { Zendesk.instance.userJwt.let { it != null && it != before } }
        return Zendesk.instance.userJwt!!
    }

    @Test
    fun theSupportAgentsAnswerShowsAsTheMainPagesChatBadgeForTheSignedInUser() {
        val graph = PartsGraph()
        val jwt = signedInToChat(graph, "7017654321")
        agentReplies(jwt, "Здравствуйте! Заказ уже в пути.")
        agentReplies(jwt, "Курьер позвонит за час.")
        val main = HomeGraph.viewModels()[MainNewViewModel::class.java]!!(graph, SavedStateHandle()) as MainNewViewModel
        main.checkZendeskMessages()
        until("the badge with the two unread answers") { main.zendeskBadgeView.value == "2" }
    }

    @Test
    fun theConversationScreenOfTheUserSignedInToSupportChatShowsTheAgentsAnswer() {
        agentReplies(signedInToChat(PartsGraph(), "7017654322"), "Ваш заказ готов к выдаче.")

        val chat = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        // the conversation's row and its message, through the SDK's sign-in with the store's JWT
        until("the agent's answer in the conversation") { Screen.texts(chat).count { it == "Ваш заказ готов к выдаче." } == 2 }
    }
}
