// Stands in for the support chat SDK's conversation screen (zendesk.messaging:messaging-android,
// refused here), which Zendesk.messaging.showMessaging opens: it signs the chat user in with the
// store's JWT through the app's conversations API (AppUserClient, ConversationsApi) on the
// server stand-in (stubs/server/chat.py), or without one, as the SDK does, makes an anonymous user of
// the device's client id (kept in the SDK's preferences) and uses its session token; lists the user's conversations (ConversationsListView) and
// shows the current one's messages (MessageLogView); the message typed is sent, and a file chosen
// (a content: link, e.g. of the app's FileProvider) is copied through the app's UploadCacheImpl
// and uploaded. The real SDK finds its app id from the channel key, which the app does not give here.
package zendesk.messaging.android.internal.conversationscreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.lorlavex.data.AppUserClient
import app.lorlavex.data.ConversationsApi
import app.lorlavex.data.UploadCacheImpl
import chat.ui.res.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.UUID
import conversationlist.ConversationsListState
import kotlinx.coroutines.launch
import messaging.MessageLogState
import messaging.containers.Container
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import zendesk.android.Zendesk
import zendesk.conversationkit.android.internal.rest.model.AppUserRequestDto
import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.conversationkit.android.internal.rest.model.MessageRequestDto
import zendesk.conversationkit.android.internal.rest.model.MetadataDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.toMessageWithDefaultLocalId
import zendesk.conversationkit.android.model.toUserWithOptionalAuth
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.lorlavex.android.model.Author
import zendesk.lorlavex.android.model.MessageStatus
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.model.MessageSize

class ConversationActivity : ComponentActivity() {
    private val jwt = Zendesk.instance.userJwt
    private val api = System.getProperty("lanvotia.localServer")?.takeIf { it.isNotBlank() }?.let {
        Retrofit.Builder().baseUrl(it.trimEnd('/') + "/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(ConversationsApi::class.java)
    }
    private var conversations = emptyList<Conversation>()
    private var current: Conversation? = null
    private var auth = ""
    private lateinit var list: ConversationsListView
    private lateinit var log: MessageLogView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ConversationsListView(this)
        log = MessageLogView(this)
        val input = EditText(this).apply { setHint(R.string.zuia_hint_type_message) }
        val send = Button(this).apply { setText(R.string.zuia_send_button_accessibility_label) }
        val attach = Button(this).apply { setText(R.string.zuia_attach_button_accessibility_label) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(log, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(LinearLayout(context).apply { addView(attach); addView(input, LinearLayout.LayoutParams(0, -2, 1f)); addView(send) })
        })
        send.setOnClickListener {
            val text = input.text.toString().trim()
            val conversation = current ?: return@setOnClickListener
            if (text.isEmpty()) return@setOnClickListener
            input.setText("")
            lifecycleScope.launch {
                added(api!!.sendMessage(auth, APP_ID, conversation.id, SendMessageRequestDto(AuthorDto(), MessageRequestDto("text", text))).messages)
            }
        }
        attach.setOnClickListener {
            if (current != null) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FILE)
        }
        if (api != null) lifecycleScope.launch {
            val prefs = getSharedPreferences("zendesk", MODE_PRIVATE)
            val clientId = prefs.getString("clientId", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("clientId", it).apply() }
            val user = (if (jwt != null) AppUserClient(APP_ID, api).authenticate(jwt, LoginRequestBody())
                else api.createAppUser(APP_ID, clientId, AppUserRequestDto())).toUserWithOptionalAuth(APP_ID)
            auth = if (jwt != null) "Bearer $jwt" else "Basic " + Base64.encodeToString("${user.id}:${user.sessionToken}".toByteArray(), Base64.NO_WRAP)
            conversations = user.conversations
            show(conversations.firstOrNull { it.isCurrent } ?: conversations.firstOrNull(), false)
        }
    }

    @Deprecated("the SDK's file picker answers here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri = data?.data?.takeIf { requestCode == PICK_FILE && resultCode == RESULT_OK } ?: return
        val conversation = current ?: return
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        lifecycleScope.launch {
            val cache = UploadCacheImpl(this@ConversationActivity)
            val body = cache.getFile(uri.toString(), name).asRequestBody(contentResolver.getType(uri)?.toMediaTypeOrNull())
            val sent = api!!.uploadFile(auth, APP_ID, conversation.id, AuthorDto(), MetadataDto(), MultipartBody.Part.createFormData("file", name, body))
            cache.deleteFile(name)
            added(sent.messages)
        }
    }

    private fun added(messages: List<MessageDto>) {
        val conversation = current ?: return
        val updated = conversation.copy(messages = conversation.messages + messages.map { it.toMessageWithDefaultLocalId() })
        conversations = conversations.map { if (it.id == updated.id) updated else it }
        show(updated, true)
    }

    /** The conversation list, each row with its last message, and the log of [conversation]'s messages. */
    private fun show(conversation: Conversation?, newMessage: Boolean) {
        current = conversation
        val entries = conversations.map { c -> ConversationEntry.ConversationItem(c.id, c.messages.lastOrNull()?.let(::text).orEmpty(), 0) }
        list.render(ConversationsListView.ListHolder(ConversationsListState(entries), onClick = { item ->
            show(conversations.first { it.id == item.conversationId }, false)
        }))
        log.render(MessageLogState(conversation?.messages.orEmpty().map(::container), shouldScrollToBottom = true, shouldAnnounceMessage = newMessage))
    }

    private fun text(message: Message): String = when (val content = message.content) {
        is MessageContent.Text -> content.text
        is MessageContent.File -> content.fileName
        is MessageContent.Image -> content.fileName
        else -> ""
    }

    private fun container(message: Message) = Container.MessageContainer(
        message.id, message.author.displayName, message.author.avatarUrl,
        if (message.author.type == AuthorType.USER) MessageDirection.OUTBOUND else MessageDirection.INBOUND,
        MessagePosition.STANDALONE, MessageShape.STANDALONE, MessageSize.NORMAL, MessageStatus.SENT,
        zendesk.lorlavex.android.model.Message(message.id, Author(message.author.id, message.author.displayName), text(message)), null,
    )

    private companion object {
        const val APP_ID = "lanvotia"
        const val PICK_FILE = 1
    }
}
