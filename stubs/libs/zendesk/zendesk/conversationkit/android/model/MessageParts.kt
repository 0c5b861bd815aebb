// Stands in for the support chat SDK's message parts (its conversation kit, refused here): a form's
// fields and a message's actions, each type with the name the server gives it.
package zendesk.conversationkit.android.model

enum class FieldType(val value: String) { TEXT("text"), EMAIL("email"), SELECT("select") }

data class FieldOption(val name: String, val label: String)

sealed class Field {
    abstract val id: String

    data class Text(override val id: String, val name: String, val label: String, val minLength: Int, val maxLength: Int, val placeholder: String, val text: String) : Field()
    data class Email(override val id: String, val name: String, val label: String, val placeholder: String, val value: String) : Field()
    data class Select(override val id: String, val name: String, val label: String, val placeholder: String, val options: List<FieldOption>, val index: Int, val value: List<FieldOption>) : Field()
}

enum class MessageActionType(val value: String) {
    BUY("buy"), LINK("link"), LOCATION_REQUEST("locationRequest"), POSTBACK("postback"), REPLY("reply"), SHARE("share"), WEBVIEW("webview")
}

enum class MessageActionBuyState { OFFERED, PAID }

sealed class MessageAction {
    data class Buy(val id: String, val metadata: Map<String, Any>, val text: String, val uri: String, val amount: Long, val currency: String, val state: MessageActionBuyState) : MessageAction()
    data class Link(val id: String, val metadata: Map<String, Any>, val text: String, val uri: String, val default: Boolean) : MessageAction()
    data class LocationRequest(val id: String, val metadata: Map<String, Any>, val text: String) : MessageAction()
    data class Postback(val id: String, val metadata: Map<String, Any>, val text: String, val payload: String, val isLoading: Boolean) : MessageAction()
    data class Reply(val id: String, val text: String, val iconUrl: String?, val metadata: Map<String, Any>, val payload: String) : MessageAction()
    data class Share(val id: String, val metadata: Map<String, Any>) : MessageAction()
    data class WebView(val id: String, val metadata: Map<String, Any>, val text: String, val uri: String, val fallback: String, val default: Boolean) : MessageAction()
}
