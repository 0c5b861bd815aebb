package network

/**
 * backendCode and contentLanguageCode may differ from code, as with KK.
 */
data class Language(
    val code: String,
    val title: String,
    val backendCode: String,
    val contentLanguageCode: String
) {
    /** The language's name as the pickers show it. */
    val label: String get() = title
}
