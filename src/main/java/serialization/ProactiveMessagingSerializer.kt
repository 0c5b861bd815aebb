package serialization

import app.conversation.list.MoshiJsonConverter
import app.storage.Serializer
import com.squareup.moshi.Moshi

/** The support-chat SDK's proactive messaging storage serializer: the chat's Moshi serializer on a Moshi of its own. */
class ProactiveMessagingSerializer : Serializer by MoshiJsonConverter(Moshi.Builder().build())
