package kz.lanvotia.support

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di4.parts.Shop
import app.di4.parts.Shop.runFramesUntil
import java.io.File
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.mainnew.MainPage.composeTexts
import kz.lanvotia.mobile.screens.mainnew.MainPage.sheetNodes
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/**
 * Support chat from the app's start: signed in from the profile tab, the profile's support row opens
 * the support page, whose "write us" opens the chat SDK's conversation screen (its stand-in) on the
 * stand-in's conversation service (the support JWT is asked for when the code sheet opens, before the
 * user is signed in, so the chat's user is the SDK's anonymous one); a message typed and sent, and a
 * file chosen, show in the conversation and reach the service.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SupportChatFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun click(activity: Activity, text: String) {
        var node = sheetNodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!()
    }

    private fun type(activity: Activity, text: String) =
        sheetNodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    /** The messages of the one conversation at the stand-in's conversation service. */
    private fun messages() = JSONObject(URL(server.url + "_stub/chat/conversations").readText()).let { it.getJSONObject(it.keys().next()) }.getJSONArray("messages")

    @Test
    fun theSupportPagesWriteUsOpensTheConversationWhereAMessageAndAFileAreSent() {
        val activity = Start.launch().get()
        MainPage.openSignIn(activity)
        val phone = "7011239920"
        val sms = { JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages") }
        runFramesUntil(what = "the sign-in screen") { activity.getString(R.string.imenia_login) in composeTexts(activity) }
        type(activity, phone)
        click(activity, activity.getString(R.string.imenia_login))
        runFramesUntil(what = "the code sent") { sms().length() == 1 }
        runFramesUntil(what = "the code sheet") { activity.getString(R.string.otp_code_sent_to) in composeTexts(activity) }
        type(activity, sms().getJSONObject(0).getString("code"))
        val support = activity.getString(R.string.support)
        runFramesUntil(what = "the profile page") { support in composeTexts(activity) }

        click(activity, support)
        runFramesUntil(what = "the support page") { activity.getString(R.string.write_us) in composeTexts(activity) }
        click(activity, activity.getString(R.string.write_us))
        var started: Intent? = null
        runFramesUntil(what = "the conversation screen started") {
            started = started ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == ConversationActivity::class.java.name }
            started != null
        }
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, started!!).setup().get()
        runFramesUntil(what = "the conversation screen") { chat.getString(R.string.zuia_send_button_accessibility_label) in Screen.texts(chat) }

        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(chat.window.decorView)!!.setText("Где мой заказ?")
        Shop.tap(chat, chat.getString(R.string.zuia_send_button_accessibility_label))
        // in the conversation's row and in its messages
        runFramesUntil(what = "the message sent in the conversation") { Screen.texts(chat).count { it == "Где мой заказ?" } == 2 }
        val sent = messages().getJSONObject(0)
        assertEquals(listOf("user", "Где мой заказ?"), listOf(sent.getString("author"), sent.getString("text")))

        val file = File(chat.cacheDir, "receipt.pdf").apply { writeBytes("%PDF-1.4 receipt".toByteArray()) }
        Shop.tap(chat, chat.getString(R.string.zuia_attach_button_accessibility_label))
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // the app's FileProvider hands the chosen file on as a content link
        val link = androidx.core.content.FileProvider.getUriForFile(chat, "kz.lanvotia.mobile.fileprovider", file)
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(link))
        runFramesUntil(what = "the file in the conversation") { "receipt.pdf" in Screen.texts(chat) }
        val upload = messages().getJSONObject(1).getJSONObject("file")
        assertEquals(listOf("receipt.pdf", "application/pdf", 16), listOf(upload.get("fileName"), upload.get("mediaType"), upload.get("size")))
    }
}
