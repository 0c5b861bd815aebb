package messagingstorage

/** The support-chat SDK's messaging storage serializer: the chat's Moshi serializer. */
typealias MessagingStorageSerializer = app.conversation.list.MoshiJsonConverter
