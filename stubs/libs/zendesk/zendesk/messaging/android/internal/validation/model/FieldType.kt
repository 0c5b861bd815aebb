// Stands in for the support chat SDK's conversation field types (zendesk.messaging:messaging-android,
// refused here), each with the type name the conversation field carries (a()).
package zendesk.messaging.android.internal.validation.model

enum class FieldType(private val raw: String) {
    TEXT("text"), CHECKBOX("checkbox"), MULTI_LINE("textarea"), DATE("date"), REGEXP("regexp"),
    NUMBER("integer"), DECIMAL("decimal"), DROP_DOWN("tagger"), MULTI_SELECT("multiselect");

    fun a(): String = raw
}
